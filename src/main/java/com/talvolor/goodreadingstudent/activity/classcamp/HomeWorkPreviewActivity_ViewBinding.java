/*
 * Connects HomeWorkPreviewActivity's annotated view fields to views found in a layout, and
 * releases them. The constructor finds each of the seven ids inside source, checks the view's type
 * and stores it on the target. It fails with the field name if a view is missing or of another
 * type. unbind() clears the stored target first and then nulls each field, so a second call throws
 * IllegalStateException.
 */
package com.talvolor.goodreadingstudent.activity.classcamp;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class HomeWorkPreviewActivity_ViewBinding implements Unbinder {
  private HomeWorkPreviewActivity target;

  @UiThread
  public HomeWorkPreviewActivity_ViewBinding(HomeWorkPreviewActivity target, View source) {
    this.target = target;

    target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
    target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
    target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
    target.tvCheckintime = Utils.findRequiredViewAsType(source, R.id.tvCheckintime, "field 'tvCheckintime'", TextView.class);
    // rvHomeWork must be a RecyclerView, since initRecyclerView sets a layout manager and an
    // adapter on it.
    target.rvHomeWork = Utils.findRequiredViewAsType(source, R.id.rvHomeWork, "field 'rvHomeWork'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.ivSubmit, "field 'ivSubmit'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeWorkPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomePageTitleLeftBtn = null;
    target.tvHomePageCenterTitle = null;
    target.ivHomePageTitleRightBtn = null;
    target.tvCheckintime = null;
    target.rvHomeWork = null;
    target.ivBack = null;
    target.ivSubmit = null;
  }
}
