/*
 * Connects TextListActivity's seven view fields, among them the book pager and its surrounding
 * frame, to the views with those ids under a root view, and disconnects them on unbind.
 * Utils.findRequiredViewAsType fails straight away if an id is missing or the view has another
 * type, so the layout must contain all seven. unbind may run once; a second call throws.
 */
package com.talvolor.goodreadingstudent.activity.inclasstasks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class TextListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind.
   */
  private TextListActivity target;

  @UiThread
  public TextListActivity_ViewBinding(TextListActivity target, View source) {
    this.target = target;

    target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
    target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
    target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
    target.srlTextPull = Utils.findRequiredViewAsType(source, R.id.srlTextPull, "field 'srlTextPull'", SwipeRefreshLayout.class);
    target.rvTextList = Utils.findRequiredViewAsType(source, R.id.rvTextList, "field 'rvTextList'", RecyclerView.class);
    target.flBookList = Utils.findRequiredViewAsType(source, R.id.flBookList, "field 'flBookList'", FrameLayout.class);
    target.vpBookList = Utils.findRequiredViewAsType(source, R.id.vpBookList, "field 'vpBookList'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so any later unbind hits the check above.
    this.target = null;

    target.ivHomePageTitleLeftBtn = null;
    target.tvHomePageCenterTitle = null;
    target.ivHomePageTitleRightBtn = null;
    target.srlTextPull = null;
    target.rvTextList = null;
    target.flBookList = null;
    target.vpBookList = null;
  }
}
