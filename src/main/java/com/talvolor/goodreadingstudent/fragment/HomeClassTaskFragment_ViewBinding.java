/*
 * Binds the four view fields of HomeClassTaskFragment to views in its inflated layout.
 * ButterKnife.bind in the fragment's onCreateView finds this class by name and runs this
 * constructor.
 */
package com.talvolor.goodreadingstudent.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

/**
 * <p>Description: HomeClassTaskFragment 的 ButterKnife 视图绑定 </p>
 */
public class HomeClassTaskFragment_ViewBinding implements Unbinder {

    private HomeClassTaskFragment target;

    @UiThread
    public HomeClassTaskFragment_ViewBinding(HomeClassTaskFragment target, View source) {

        this.target = target;

        // The field tvCenterTitle is filled from the id tvHomePageCenterTitle. Each lookup throws
        // with the quoted field name if the id is missing or the view has another type.
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvCenterTitle'", TextView.class);
        target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
        target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
        target.rvClassTask = Utils.findRequiredViewAsType(source, R.id.rvClassTask, "field 'rvClassTask'", RecyclerView.class);

    }

    @Override
    public void unbind() {

    }
}
