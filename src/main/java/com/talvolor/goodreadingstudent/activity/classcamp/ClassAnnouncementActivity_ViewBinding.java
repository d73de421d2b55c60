/*
 * Connects ClassAnnouncementActivity's title bar, refresh layout and list fields to views found by
 * id under a root view, and clears them on unbind.
 */
package com.talvolor.goodreadingstudent.activity.classcamp;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class ClassAnnouncementActivity_ViewBinding implements Unbinder {
	private ClassAnnouncementActivity target;

	@UiThread
	public ClassAnnouncementActivity_ViewBinding(ClassAnnouncementActivity target, View source) {
		this.target = target;

		// Each required lookup throws if the view is absent or has another class, so the bound
		// layout must contain all five ids.
		target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
		target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
		target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
		target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
		target.rvClassAnnouncement = Utils.findRequiredViewAsType(source, R.id.rvClassAnnouncement, "field 'rvClassAnnouncement'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		// Reading and clearing target first makes a second unbind throw instead of clearing the
		// fields twice.
		ClassAnnouncementActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Setting the fields to null drops the activity's hold on these views, so code in the
		// activity must not use them afterwards.
		target.ivHomePageTitleLeftBtn = null;
		target.ivHomePageTitleRightBtn = null;
		target.tvHomePageCenterTitle = null;
		target.srlRefresh = null;
		target.rvClassAnnouncement = null;
	}
}
