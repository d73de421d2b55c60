/*
 * Fills the five view fields of StudentReadingBookActivity from a root view by id, and clears them
 * again in unbind. Each lookup is required and type-checked, so a missing id or a wrong view type
 * fails at bind time and the message names the field.
 */
package com.talvolor.goodreadingstudent.activity.classcamp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class StudentReadingBookActivity_ViewBinding implements Unbinder {
    private StudentReadingBookActivity target;

    @UiThread
    public StudentReadingBookActivity_ViewBinding(StudentReadingBookActivity target, View source) {
        this.target = target;

        target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
        target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
        target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
        target.srlPull = Utils.findRequiredViewAsType(source, R.id.srlPull, "field 'srlPull'", SwipeRefreshLayout.class);
        target.rvReadingBooks = Utils.findRequiredViewAsType(source, R.id.rvReadingBooks, "field 'rvReadingBooks'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentReadingBookActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHomePageTitleLeftBtn = null;
        target.ivHomePageTitleRightBtn = null;
        target.tvHomePageCenterTitle = null;
        target.srlPull = null;
        target.rvReadingBooks = null;
    }
}
