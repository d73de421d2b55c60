/*
 * Binds the four views of the gesture-login screen to the activity's fields, then nulls them on
 * unbind so the activity keeps no view references afterwards. Each lookup is required, so a
 * missing id or a wrong view type fails at binding time. unbind may run once; a second call
 * throws.
 */
package com.talvolor.goodreadingstudent.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;
import com.takwolf.android.lock9.Lock9View;

public class GesturePwdLoginActivity_ViewBinding implements Unbinder {
  private GesturePwdLoginActivity target;

  @UiThread
  public GesturePwdLoginActivity_ViewBinding(GesturePwdLoginActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.lockViewGesturePwd = Utils.findRequiredViewAsType(source, R.id.lockViewGesturePwd, "field 'lockViewGesturePwd'", Lock9View.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.tvForget, "field 'tvForget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GesturePwdLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above rejects any later call.
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.lockViewGesturePwd = null;
    target.tvForget = null;
  }
}
