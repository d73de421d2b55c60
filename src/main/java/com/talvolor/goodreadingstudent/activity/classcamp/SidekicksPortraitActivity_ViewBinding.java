/*
 * Connects SidekicksPortraitActivity's annotated fields to views in a layout, and releases them.
 * The constructor finds the five ids inside source, checks each view's type and assigns it to the
 * target. It fails with the field name if a view is missing or of another type. unbind() clears
 * the stored target and then nulls each field, so calling it twice throws IllegalStateException.
 */
package com.talvolor.goodreadingstudent.activity.classcamp;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class SidekicksPortraitActivity_ViewBinding implements Unbinder {
  private SidekicksPortraitActivity target;

  @UiThread
  public SidekicksPortraitActivity_ViewBinding(SidekicksPortraitActivity target, View source) {
    this.target = target;

    target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
    target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
    target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
    // srlSidekicks must be a SwipeRefreshLayout, because the activity drives its spinner and its
    // refresh listener.
    target.srlSidekicks = Utils.findRequiredViewAsType(source, R.id.srlSidekicks, "field 'srlSidekicks'", SwipeRefreshLayout.class);
    target.rvSidekicks = Utils.findRequiredViewAsType(source, R.id.rvSidekicks, "field 'rvSidekicks'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SidekicksPortraitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomePageTitleLeftBtn = null;
    target.tvHomePageCenterTitle = null;
    target.ivHomePageTitleRightBtn = null;
    target.srlSidekicks = null;
    target.rvSidekicks = null;
  }
}
