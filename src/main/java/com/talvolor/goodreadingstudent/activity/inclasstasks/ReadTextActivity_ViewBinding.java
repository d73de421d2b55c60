/*
 * Fills ReadTextActivity's five view fields from a root view by id and clears them on unbind. Each
 * lookup goes through Utils.findRequiredViewAsType, which fails if the id is missing or the view
 * has another type. unbind works once and throws on a second call.
 */
package com.talvolor.goodreadingstudent.activity.inclasstasks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class ReadTextActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private ReadTextActivity target;

  @UiThread
  public ReadTextActivity_ViewBinding(ReadTextActivity target, View source) {
    this.target = target;

    target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
    target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
    target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
    target.rvReadText = Utils.findRequiredViewAsType(source, R.id.rvReadText, "field 'rvReadText'", RecyclerView.class);
    target.linReadText = Utils.findRequiredViewAsType(source, R.id.linReadText, "field 'linReadText'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above stops any later call.
    this.target = null;

    target.ivHomePageTitleLeftBtn = null;
    target.tvHomePageCenterTitle = null;
    target.ivHomePageTitleRightBtn = null;
    target.rvReadText = null;
    target.linReadText = null;
  }
}
