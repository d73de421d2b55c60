/*
 * Connects IndiviCompleteInfoActivity's view fields to views in an inflated layout and later
 * releases them. The constructor looks up each id under the given root and stores the view on the
 * activity. unbind clears those same fields and drops the stored activity. It works once, after
 * the constructor has run.
 */
package com.talvolor.goodreadingstudent.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class IndiviCompleteInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is what marks the bindings as
   * already cleared.
   */
  private IndiviCompleteInfoActivity target;

  @UiThread
  public IndiviCompleteInfoActivity_ViewBinding(IndiviCompleteInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the stated class;
    // the quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.rgSexChoose = Utils.findRequiredViewAsType(source, R.id.rgSexChoose, "field 'rgSexChoose'", RadioGroup.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.etSchoolName = Utils.findRequiredViewAsType(source, R.id.etSchoolName, "field 'etSchoolName'", EditText.class);
    target.etGrade = Utils.findRequiredViewAsType(source, R.id.etGrade, "field 'etGrade'", EditText.class);
    target.etClassName = Utils.findRequiredViewAsType(source, R.id.etClassName, "field 'etClassName'", EditText.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.ivTravelerCompleteInfoCommit = Utils.findRequiredViewAsType(source, R.id.ivTravelerCompleteInfoCommit, "field 'ivTravelerCompleteInfoCommit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndiviCompleteInfoActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.ivBack = null;
    target.ivAvatar = null;
    target.etName = null;
    target.rgSexChoose = null;
    target.tvCity = null;
    target.etSchoolName = null;
    target.etGrade = null;
    target.etClassName = null;
    target.tvBirthday = null;
    target.ivTravelerCompleteInfoCommit = null;
  }
}
