/*
 * Connects LoginActivity's six view fields to views in the inflated layout and clears them again.
 * The constructor looks up each id under source and assigns the result. unbind nulls the same
 * fields and the stored activity, and throws if called more than once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, naming the field in
    // the message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.etLoginPwd, "field 'etLoginPwd'", EditText.class);
    target.tvForgetLoginPwd = Utils.findRequiredViewAsType(source, R.id.tvForgetLoginPwd, "field 'tvForgetLoginPwd'", TextView.class);
    target.tvUserSignUp = Utils.findRequiredViewAsType(source, R.id.tvUserSignUp, "field 'tvUserSignUp'", TextView.class);
    target.ivStudentLogin = Utils.findRequiredViewAsType(source, R.id.ivStudentLogin, "field 'ivStudentLogin'", ImageView.class);
    target.ivWeChatLogin = Utils.findRequiredViewAsType(source, R.id.ivWeChatLogin, "field 'ivWeChatLogin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A repeated call throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etLoginPwd = null;
    target.tvForgetLoginPwd = null;
    target.tvUserSignUp = null;
    target.ivStudentLogin = null;
    target.ivWeChatLogin = null;
  }
}
