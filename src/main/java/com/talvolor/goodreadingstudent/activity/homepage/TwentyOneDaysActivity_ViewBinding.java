/*
 * Looks up the title text, both title buttons and the day grid by id in source and stores them in
 * TwentyOneDaysActivity's fields, throwing with the field name if one is missing or of another
 * type; unbind nulls them again.
 */
package com.talvolor.goodreadingstudent.activity.homepage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class TwentyOneDaysActivity_ViewBinding implements Unbinder {
    private TwentyOneDaysActivity target;

    @UiThread
    public TwentyOneDaysActivity_ViewBinding(TwentyOneDaysActivity target, View source) {
        this.target = target;

        target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'",
                TextView.class);
        target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'",
                ImageView.class);
        target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'",
                ImageView.class);
        target.rvTwentyOneDay = Utils.findRequiredViewAsType(source, R.id.rvTwentyOneDay, "field 'rvTwentyOneDay'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TwentyOneDaysActivity target = this.target;
        // Repeat calls return here, since the first call nulls target.
        if (target == null) {
            return;
        }
        // Dropping the reference first means the binding no longer keeps the activity reachable.
        this.target = null;

        target.tvHomePageCenterTitle = null;
        target.ivHomePageTitleLeftBtn = null;
        target.ivHomePageTitleRightBtn = null;
        target.rvTwentyOneDay = null;
    }
}
