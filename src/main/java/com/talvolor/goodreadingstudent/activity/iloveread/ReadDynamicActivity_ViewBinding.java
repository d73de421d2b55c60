/*
 * Connects the title bar, pull-to-refresh container and activity list fields of a
 * ReadDynamicActivity to views under a given root, and clears them on unbind.
 */
package com.talvolor.goodreadingstudent.activity.iloveread;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class ReadDynamicActivity_ViewBinding implements Unbinder {
  private ReadDynamicActivity target;

  /**
   * Every field uses a required lookup, so a layout without one of these ids, or with a view of
   * another type, fails during binding. The refresh container and the list must both be bound
   * before the activity sets their listeners and adapter.
   */
  @UiThread
  public ReadDynamicActivity_ViewBinding(ReadDynamicActivity target, View source) {
    this.target = target;

    target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
    target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
    target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
    target.srlClassDynamicPull = Utils.findRequiredViewAsType(source, R.id.srlClassDynamicPull, "field 'srlClassDynamicPull'", SwipeRefreshLayout.class);
    target.rvClassReadDynamic = Utils.findRequiredViewAsType(source, R.id.rvClassReadDynamic, "field 'rvClassReadDynamic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReadDynamicActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are set back to null, so the activity no longer refers to the layout's views
    // after unbinding.
    target.tvHomePageCenterTitle = null;
    target.ivHomePageTitleLeftBtn = null;
    target.ivHomePageTitleRightBtn = null;
    target.srlClassDynamicPull = null;
    target.rvClassReadDynamic = null;
  }
}
