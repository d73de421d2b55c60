/*
 * Connects StudentHomeActivity's @BindView fields to real views. The constructor looks up each id
 * in the source view and assigns it to the matching field, and unbind later sets those same fields
 * back to null. ButterKnife.bind(this) in the activity finds this class by its name and passes the
 * activity's window view as source, so its field list must match the activity's annotated fields
 * one for one. unbind may run only once; a second call throws.
 */
package com.talvolor.goodreadingstudent.activity.classcamp;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class StudentHomeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; cleared by unbind, which is how a repeated unbind is detected.
   */
  private StudentHomeActivity target;

  @UiThread
  public StudentHomeActivity_ViewBinding(StudentHomeActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message when this view cannot be bound.
    target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
    target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
    target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
    // Bound as SwipeRefreshLayout, so the layout's srlRefresh element must be that class or a
    // subclass.
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivParticipationhead = Utils.findRequiredViewAsType(source, R.id.ivParticipationhead, "field 'ivParticipationhead'", ImageView.class);
    target.tvParticipationMsg = Utils.findRequiredViewAsType(source, R.id.tvParticipationMsg, "field 'tvParticipationMsg'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tvSchool, "field 'tvSchool'", TextView.class);
    target.tvSunNum = Utils.findRequiredViewAsType(source, R.id.tvSunNum, "field 'tvSunNum'", TextView.class);
    target.tvMoonNum = Utils.findRequiredViewAsType(source, R.id.tvMoonNum, "field 'tvMoonNum'", TextView.class);
    target.tvStarNum = Utils.findRequiredViewAsType(source, R.id.tvStarNum, "field 'tvStarNum'", TextView.class);
    target.tvRankingNum = Utils.findRequiredViewAsType(source, R.id.tvRankingNum, "field 'tvRankingNum'", TextView.class);
    // The four tab containers are bound as LinearLayout and receive their click handlers in the
    // activity once binding is done.
    target.llRead = Utils.findRequiredViewAsType(source, R.id.llRead, "field 'llRead'", LinearLayout.class);
    target.tvReadType = Utils.findRequiredViewAsType(source, R.id.tvReadType, "field 'tvReadType'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tvReadNum, "field 'tvReadNum'", TextView.class);
    target.llJob = Utils.findRequiredViewAsType(source, R.id.llJob, "field 'llJob'", LinearLayout.class);
    target.tvJobType = Utils.findRequiredViewAsType(source, R.id.tvJobType, "field 'tvJobType'", TextView.class);
    target.tvJobNum = Utils.findRequiredViewAsType(source, R.id.tvJobNum, "field 'tvJobNum'", TextView.class);
    target.llDiary = Utils.findRequiredViewAsType(source, R.id.llDiary, "field 'llDiary'", LinearLayout.class);
    target.tvDiaryType = Utils.findRequiredViewAsType(source, R.id.tvDiaryType, "field 'tvDiaryType'", TextView.class);
    target.tvDiaryNum = Utils.findRequiredViewAsType(source, R.id.tvDiaryNum, "field 'tvDiaryNum'", TextView.class);
    target.llComposition = Utils.findRequiredViewAsType(source, R.id.llComposition, "field 'llComposition'", LinearLayout.class);
    target.tvCompositionType = Utils.findRequiredViewAsType(source, R.id.tvCompositionType, "field 'tvCompositionType'", TextView.class);
    target.tvCompositionNum = Utils.findRequiredViewAsType(source, R.id.tvCompositionNum, "field 'tvCompositionNum'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentHomeActivity target = this.target;
    // target is null only after an earlier unbind, so this stops the fields being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call fails the check above.
    this.target = null;

    target.ivHomePageTitleLeftBtn = null;
    target.tvHomePageCenterTitle = null;
    target.ivHomePageTitleRightBtn = null;
    target.srlRefresh = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivParticipationhead = null;
    target.tvParticipationMsg = null;
    target.tvSchool = null;
    target.tvSunNum = null;
    target.tvMoonNum = null;
    target.tvStarNum = null;
    target.tvRankingNum = null;
    target.llRead = null;
    target.tvReadType = null;
    target.tvReadNum = null;
    target.llJob = null;
    target.tvJobType = null;
    target.tvJobNum = null;
    target.llDiary = null;
    target.tvDiaryType = null;
    target.tvDiaryNum = null;
    target.llComposition = null;
    target.tvCompositionType = null;
    target.tvCompositionNum = null;
  }
}
