/*
 * Connects ILoveReadingFragment's @BindView fields to the views inside an inflated layout and
 * clears them again. The constructor looks up each id in the source view and assigns it with its
 * type checked. unbind sets those fields back to null.
 */
package com.talvolor.goodreadingstudent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class ILoveReadingFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that is how a second unbind is detected.
   */
  private ILoveReadingFragment target;

  @UiThread
  public ILoveReadingFragment_ViewBinding(ILoveReadingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has a different
    // type, so a layout without any of these five ids fails at bind time.
    target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
    target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
    target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
    target.rvClassRead = Utils.findRequiredViewAsType(source, R.id.rvClassRead, "field 'rvClassRead'", RecyclerView.class);
    target.srlLoveReading = Utils.findRequiredViewAsType(source, R.id.srlLoveReading, "field 'srlLoveReading'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ILoveReadingFragment target = this.target;
    // unbind works only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomePageTitleLeftBtn = null;
    target.tvHomePageCenterTitle = null;
    target.ivHomePageTitleRightBtn = null;
    target.rvClassRead = null;
    target.srlLoveReading = null;
  }
}
