/*
 * Looks up the five views HomePageFragment binds by id in the inflated root and assigns them to
 * its fields. unbind clears those fields, along with this binding's reference to the fragment.
 */
package com.talvolor.goodreadingstudent.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class HomePageFragment_ViewBinding implements Unbinder {
    private HomePageFragment target;

    @UiThread
    public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
        this.target = target;

        // Each lookup throws an error naming the field if the view is absent or of another type;
        // the string is used only in that message.
        target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
        target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
        target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
        target.rvHomePage = Utils.findRequiredViewAsType(source, R.id.rvHomePage, "field 'rvHomePage'", RecyclerView.class);
        target.srlHomePage = Utils.findRequiredViewAsType(source, R.id.srlHomePage, "field 'srlHomePage'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomePageFragment target = this.target;
        // Returns early on a second call, because the first call clears target.
        if (target == null) {
            return;
        }
        this.target = null;

        // After this the fragment's bound views are null, so code touching them must not run
        // later.
        target.ivHomePageTitleLeftBtn = null;
        target.tvHomePageCenterTitle = null;
        target.ivHomePageTitleRightBtn = null;
        target.rvHomePage = null;
        target.srlHomePage = null;
    }
}
