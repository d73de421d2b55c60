/*
 * Binds the gesture-reset screen: the constructor finds five views by id, type-checks each and
 * stores it in the activity's fields, and unbind clears them.
 */
package com.talvolor.goodreadingstudent.activity.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;
import com.takwolf.android.lock9.Lock9View;

public class ResetGesturePwdActivity_ViewBinding implements Unbinder {
  private ResetGesturePwdActivity target;

  @UiThread
  public ResetGesturePwdActivity_ViewBinding(ResetGesturePwdActivity target, View source) {
    this.target = target;

    // Three fields have shorter names than their ids, so when a lookup fails the message names the
    // field, not the id.
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvCenterTitle'", TextView.class);
    target.ivTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivTitleLeftBtn'", ImageView.class);
    target.ivTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivTitleRightBtn'", ImageView.class);
    target.ivResetGestureHint = Utils.findRequiredViewAsType(source, R.id.ivResetGestureHint, "field 'ivResetGestureHint'", ImageView.class);
    // Lock9View comes from a separate library, and the same type check applies to it.
    target.lvGesturePwd = Utils.findRequiredViewAsType(source, R.id.lvGesturePwd, "field 'lvGesturePwd'", Lock9View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetGesturePwdActivity target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCenterTitle = null;
    target.ivTitleLeftBtn = null;
    target.ivTitleRightBtn = null;
    target.ivResetGestureHint = null;
    target.lvGesturePwd = null;
  }
}
