/*
 * Binds RegisterActivity's six view fields to views under the given root and releases them in
 * unbind. The constructor must finish before the activity touches these fields. unbind nulls each
 * field and the stored activity, and throws if called again.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the stated class, naming the
    // field in the error.
    target.ivChoose_login_back = Utils.findRequiredViewAsType(source, R.id.ivChoose_login_back, "field 'ivChoose_login_back'", ImageView.class);
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.etRegisterPhone, "field 'etRegisterPhone'", EditText.class);
    target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.etMsgCode, "field 'etMsgCode'", EditText.class);
    target.tvRegisterClickToSend = Utils.findRequiredViewAsType(source, R.id.tvRegisterClickToSend, "field 'tvRegisterClickToSend'", TextView.class);
    target.etRegisterActiveCode = Utils.findRequiredViewAsType(source, R.id.etRegisterActiveCode, "field 'etRegisterActiveCode'", EditText.class);
    target.ivRegisterNextStep = Utils.findRequiredViewAsType(source, R.id.ivRegisterNextStep, "field 'ivRegisterNextStep'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChoose_login_back = null;
    target.etRegisterPhone = null;
    target.etMsgCode = null;
    target.tvRegisterClickToSend = null;
    target.etRegisterActiveCode = null;
    target.ivRegisterNextStep = null;
  }
}
