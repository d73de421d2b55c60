/*
 * Connects the five @BindView fields of CompleteInfoActivity to views found by id under a root
 * view, and nulls them all again on unbind.
 */
package com.talvolor.goodreadingstudent.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  private CompleteInfoActivity target;

  @UiThread
  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout and the field types must match.
    target.ivChooseLoginBack = Utils.findRequiredViewAsType(source, R.id.ivChooseLoginBack, "field 'ivChooseLoginBack'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.llYourBirthday = Utils.findRequiredViewAsType(source, R.id.llYourBirthday, "field 'llYourBirthday'", LinearLayout.class);
    target.tvBirthDay = Utils.findRequiredViewAsType(source, R.id.tvBirthDay, "field 'tvBirthDay'", TextView.class);
    target.ivCompleteInFoActivate = Utils.findRequiredViewAsType(source, R.id.ivCompleteInFoActivate, "field 'ivCompleteInFoActivate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteInfoActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity holds no references to the bound views.
    target.ivChooseLoginBack = null;
    target.ivAvatar = null;
    target.llYourBirthday = null;
    target.tvBirthDay = null;
    target.ivCompleteInFoActivate = null;
  }
}
