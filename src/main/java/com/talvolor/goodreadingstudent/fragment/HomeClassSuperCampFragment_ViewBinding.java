/*
 * Binds the five view fields of HomeClassSuperCampFragment to views in its inflated layout.
 * ButterKnife.bind(this, rootView) in the fragment's onCreateView finds this class by name and
 * runs this constructor on the UI thread.
 */
package com.talvolor.goodreadingstudent.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

/**
 * <p>Description: HomeClassSuperCampFragment 的 ButterKnife 视图绑定 </p>
 */
public class HomeClassSuperCampFragment_ViewBinding implements Unbinder {

    private HomeClassSuperCampFragment target;

    @UiThread
    public HomeClassSuperCampFragment_ViewBinding(HomeClassSuperCampFragment target, View source) {

        this.target = target;

        // Each lookup throws an exception that names the quoted field if the id is absent from
        // source or the view has another type, so the layout must contain all five ids.
        target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
        target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
        target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
        target.rvClassBaseCamp = Utils.findRequiredViewAsType(source, R.id.rvClassBaseCamp, "field 'rvClassBaseCamp'", RecyclerView.class);
        target.rlCampHeadLayout = Utils.findRequiredViewAsType(source, R.id.rlCampHeadLayout, "field 'rlCampHeadLayout'", RelativeLayout.class);


    }

    @Override
    public void unbind() {

    }
}
