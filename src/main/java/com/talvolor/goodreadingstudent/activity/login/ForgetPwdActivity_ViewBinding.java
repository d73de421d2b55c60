/*
 * Binds the views of the forgotten-password screen into the activity's fields, then releases them.
 * The constructor looks up each view by id under the given root and stores it on the target.
 * unbind clears those fields and the stored target, so each binding can be unbound only once.
 */
package com.talvolor.goodreadingstudent.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    // Each lookup is required, so an id absent from the layout, or a view of another type, fails
    // at once with an error quoting the field name.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.etForgetPwdPhone = Utils.findRequiredViewAsType(source, R.id.etForgetPwdPhone, "field 'etForgetPwdPhone'", EditText.class);
    target.etForgetPwdMsg = Utils.findRequiredViewAsType(source, R.id.etForgetPwdMsg, "field 'etForgetPwdMsg'", EditText.class);
    target.tvForgetPwdClickToSend = Utils.findRequiredViewAsType(source, R.id.tvForgetPwdClickToSend, "field 'tvForgetPwdClickToSend'", TextView.class);
    target.ivForgetPwdNextStep = Utils.findRequiredViewAsType(source, R.id.ivForgetPwdNextStep, "field 'ivForgetPwdNextStep'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etForgetPwdPhone = null;
    target.etForgetPwdMsg = null;
    target.tvForgetPwdClickToSend = null;
    target.ivForgetPwdNextStep = null;
  }
}
