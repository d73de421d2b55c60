/*
 * Looks up the five views by id in source and stores them in SunWorldActivity's fields, throwing
 * with the field name if one is missing or of another type; unbind nulls those fields again.
 */
package com.talvolor.goodreadingstudent.activity.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class SunWorldActivity_ViewBinding implements Unbinder {
    private SunWorldActivity target;

    @UiThread
    public SunWorldActivity_ViewBinding(SunWorldActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvSunNum = Utils.findRequiredViewAsType(source, R.id.tvSunNum, "field 'tvSunNum'", TextView.class);
        target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tvRanking, "field 'tvRanking'", TextView.class);
        target.rlSun = Utils.findRequiredViewAsType(source, R.id.rlSun, "field 'rlSun'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SunWorldActivity target = this.target;
        // A repeat call finds target already null and returns, so clearing runs only once.
        if (target == null) {
            return;
        }
        // Dropping the reference first means the binding no longer keeps the activity reachable.
        this.target = null;

        target.ivBack = null;
        target.ivAvatar = null;
        target.tvSunNum = null;
        target.tvRanking = null;
        target.rlSun = null;
    }
}
