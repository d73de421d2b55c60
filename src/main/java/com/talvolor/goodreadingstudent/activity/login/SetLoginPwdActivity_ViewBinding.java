/*
 * Copies the two password fields, the next-step button and the back button from an inflated layout
 * into SetLoginPwdActivity's fields, and clears them again on unbind. Each view is looked up by id
 * and cast to its widget class. unbind drops the target reference first, so a second call throws
 * rather than repeating.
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

public class SetLoginPwdActivity_ViewBinding implements Unbinder {
    /**
     * Held only while bound; null afterwards marks the binding as cleared.
     */
    private SetLoginPwdActivity target;

    @UiThread
    public SetLoginPwdActivity_ViewBinding(SetLoginPwdActivity target, View source) {
        this.target = target;

        // Binding fails with an exception naming the field if the layout lacks this id or the view
        // has another class.
        target.etSetLoginPwd = Utils.findRequiredViewAsType(source, R.id.etSetLoginPwd, "field 'etSetLoginPwd'", EditText.class);
        target.etSetLoginPwdAgain = Utils.findRequiredViewAsType(source, R.id.etSetLoginPwdAgain, "field 'etSetLoginPwdAgain'", EditText.class);
        target.ivSetLoginPwdNextStep = Utils.findRequiredViewAsType(source, R.id.ivSetLoginPwdNextStep, "field 'ivSetLoginPwdNextStep'", ImageView.class);
        target.ivChoose_login_back = Utils.findRequiredViewAsType(source, R.id.ivChoose_login_back, "field 'ivChoose_login_back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetLoginPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding no longer keeps the activity reachable.
        this.target = null;

        target.etSetLoginPwd = null;
        target.etSetLoginPwdAgain = null;
        target.ivSetLoginPwdNextStep = null;
        target.ivChoose_login_back = null;
    }
}
