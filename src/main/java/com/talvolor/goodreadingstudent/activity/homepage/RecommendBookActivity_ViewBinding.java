/*
 * Binds the recommended-book screen: the constructor finds five views by id in the root,
 * type-checks each and assigns it to the activity's fields, and unbind clears them.
 */
package com.talvolor.goodreadingstudent.activity.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class RecommendBookActivity_ViewBinding implements Unbinder {
  /**
   * The first unbind sets this to null, so a second call throws IllegalStateException.
   */
  private RecommendBookActivity target;

  @UiThread
  public RecommendBookActivity_ViewBinding(RecommendBookActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, so a layout that
    // lacks one of these views fails at bind time.
    target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
    target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
    target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
    target.tlTabTitle = Utils.findRequiredViewAsType(source, R.id.tlTabTitle, "field 'tlTabTitle'", TabLayout.class);
    target.vpRecommendBook = Utils.findRequiredViewAsType(source, R.id.vpRecommendBook, "field 'vpRecommendBook'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views held by the activity.
    target.tvHomePageCenterTitle = null;
    target.ivHomePageTitleLeftBtn = null;
    target.ivHomePageTitleRightBtn = null;
    target.tlTabTitle = null;
    target.vpRecommendBook = null;
  }
}
