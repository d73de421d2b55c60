/*
 * Copies the four views that SetGesturePwdActivity uses, including the pattern view, from an
 * inflated layout into the activity's fields. unbind later clears them. The target reference is
 * dropped before the fields are nulled, so calling unbind twice throws instead of repeating.
 */
package com.talvolor.goodreadingstudent.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;
import com.takwolf.android.lock9.Lock9View;

public class SetGesturePwdActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind sets it to null to mark the bindings as cleared.
     */
    private SetGesturePwdActivity target;

    @UiThread
    public SetGesturePwdActivity_ViewBinding(SetGesturePwdActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes binding fail with an exception that
        // names the field.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.ivGestureHint = Utils.findRequiredViewAsType(source, R.id.ivGestureHint, "field 'ivGestureHint'", ImageView.class);
        target.lockViewGesturePwd = Utils.findRequiredViewAsType(source, R.id.lockViewGesturePwd, "field 'lockViewGesturePwd'", Lock9View.class);
        target.ivGestureSkip = Utils.findRequiredViewAsType(source, R.id.ivGestureSkip, "field 'ivGestureSkip'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetGesturePwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding stops referencing the activity before the fields are reset.
        this.target = null;

        target.ivBack = null;
        target.ivGestureHint = null;
        target.lockViewGesturePwd = null;
        target.ivGestureSkip = null;
    }
}
