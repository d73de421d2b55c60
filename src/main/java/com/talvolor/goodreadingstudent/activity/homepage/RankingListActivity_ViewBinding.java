/*
 * Binds the ranking screen's views: the constructor looks up ten views by id in the given root,
 * checks each against its expected class and stores it in the activity's fields; unbind clears
 * those fields and the target.
 */
package com.talvolor.goodreadingstudent.activity.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class RankingListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which makes a second unbind call fail.
   */
  private RankingListActivity target;

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws at once with the field name from this message
    // string, instead of leaving a null field behind.
    target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
    target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
    target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.rgRankType = Utils.findRequiredViewAsType(source, R.id.rgRankType, "field 'rgRankType'", RadioGroup.class);
    target.rbWeek = Utils.findRequiredViewAsType(source, R.id.rbWeek, "field 'rbWeek'", RadioButton.class);
    target.rbTerm = Utils.findRequiredViewAsType(source, R.id.rbTerm, "field 'rbTerm'", RadioButton.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rbAll, "field 'rbAll'", RadioButton.class);
    target.tlTablayout = Utils.findRequiredViewAsType(source, R.id.tlTablayout, "field 'tlTablayout'", TabLayout.class);
    target.vpRankingList = Utils.findRequiredViewAsType(source, R.id.vpRankingList, "field 'vpRankingList'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is cleared before the fields are nulled, so
    // a repeated call throws instead of clearing a stale object.
    RankingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds the views.
    target.tvHomePageCenterTitle = null;
    target.ivHomePageTitleLeftBtn = null;
    target.ivHomePageTitleRightBtn = null;
    target.tvSchoolName = null;
    target.rgRankType = null;
    target.rbWeek = null;
    target.rbTerm = null;
    target.rbAll = null;
    target.tlTablayout = null;
    target.vpRankingList = null;
  }
}
