/*
 * Connects HomeWorkActivity's title bar, both panels, check-in text, commit button, both lists and
 * publisher text to views found by id under a root view, and clears them on unbind. The
 * constructor is annotated for the UI thread.
 */
package com.talvolor.goodreadingstudent.activity.classcamp;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class HomeWorkActivity_ViewBinding implements Unbinder {
	private HomeWorkActivity target;

	@UiThread
	public HomeWorkActivity_ViewBinding(HomeWorkActivity target, View source) {
		this.target = target;

		// Each lookup throws if the layout lacks the id or the view is of another class, so the
		// bound layout must contain all ten ids.
		target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
		target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
		target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
		target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
		target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
		target.tvCheckintime = Utils.findRequiredViewAsType(source, R.id.tvCheckintime, "field 'tvCheckintime'", TextView.class);
		target.ivCommit = Utils.findRequiredViewAsType(source, R.id.ivCommit, "field 'ivCommit'", ImageView.class);
		target.rvHomeWork = Utils.findRequiredViewAsType(source, R.id.rvHomeWork, "field 'rvHomeWork'", RecyclerView.class);
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
		target.rvAvatar = Utils.findRequiredViewAsType(source, R.id.rvAvatar, "field 'rvAvatar'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		// Capturing and clearing target first makes a repeated unbind throw rather than quietly
		// run again.
		HomeWorkActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulls all ten fields so the activity no longer holds these views, and any code that
		// touches them afterwards gets null.
		target.ivHomePageTitleLeftBtn = null;
		target.tvHomePageCenterTitle = null;
		target.ivHomePageTitleRightBtn = null;
		target.llEmpty = null;
		target.llDetail = null;
		target.tvCheckintime = null;
		target.ivCommit = null;
		target.rvHomeWork = null;
		target.tvContent = null;
		target.rvAvatar = null;
	}
}
