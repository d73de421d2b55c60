/*
 * Copies the four views that ResetLoginPwdActivity uses from an inflated layout into the
 * activity's fields, and clears them again on unbind. The constructor looks up each view by id and
 * casts it to the expected widget class. unbind drops its own target reference before nulling the
 * fields, so a second call throws instead of running twice.
 */
package com.talvolor.goodreadingstudent.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class ResetLoginPwdActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards means the bindings are already
     * cleared.
     */
    private ResetLoginPwdActivity target;

    @UiThread
    public ResetLoginPwdActivity_ViewBinding(ResetLoginPwdActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when source has no view with that id, so a layout
        // without any one of these views fails to bind.
        target.ivChoose_login_back = Utils.findRequiredViewAsType(source, R.id.ivChoose_login_back, "field 'ivChoose_login_back'", ImageView.class);
        target.etSetNewPwd = Utils.findRequiredViewAsType(source, R.id.etSetNewPwd, "field 'etSetNewPwd'", EditText.class);
        target.etSetNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.etSetNewPwdAgain, "field 'etSetNewPwdAgain'", EditText.class);
        target.ivResetPwdNextStep = Utils.findRequiredViewAsType(source, R.id.ivResetPwdNextStep, "field 'ivResetPwdNextStep'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetLoginPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding no longer holds the activity, even if a
        // later step fails.
        this.target = null;

        target.ivChoose_login_back = null;
        target.etSetNewPwd = null;
        target.etSetNewPwdAgain = null;
        target.ivResetPwdNextStep = null;
    }
}
