/*
 * Connects ReadingActivity's title bar, refresh layout and list fields to views found by id in the
 * source view, casting each one to its declared type.
 */
package com.talvolor.goodreadingstudent.activity.iloveread;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

/**
 * Description: [ ReadingActivity_ViewBinding ]
 */
public class ReadingActivity_ViewBinding implements Unbinder {

    private ReadingActivity target;

    @UiThread
    public ReadingActivity_ViewBinding(ReadingActivity target, View source) {
        this.target = target;

        target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
        target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
        target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);

        target.srlPull = Utils.findRequiredViewAsType(source, R.id.srlPull, "field 'srlPull'", SwipeRefreshLayout.class);
        target.rvReading = Utils.findRequiredViewAsType(source, R.id.rvReading, "field 'rvReading'", RecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
