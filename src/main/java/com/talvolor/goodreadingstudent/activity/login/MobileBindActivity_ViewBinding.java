/*
 * Binds MobileBindActivity's next-step image and send-code text to views from the layout. unbind
 * clears both fields and the stored activity, and throws if called a second time.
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

public class MobileBindActivity_ViewBinding implements Unbinder {
  private MobileBindActivity target;

  @UiThread
  public MobileBindActivity_ViewBinding(MobileBindActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not the stated class.
    target.ivMobileBindNextStep = Utils.findRequiredViewAsType(source, R.id.ivMobileBindNextStep, "field 'ivMobileBindNextStep'", ImageView.class);
    target.tvMobileBindClickToSend = Utils.findRequiredViewAsType(source, R.id.tvMobileBindClickToSend, "field 'tvMobileBindClickToSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a later unbind trips the null check above.
    this.target = null;

    target.ivMobileBindNextStep = null;
    target.tvMobileBindClickToSend = null;
  }
}
