/*
 * Connects ConversationActivity's three title-bar fields to views found by id under a root view,
 * and clears them again on unbind. The constructor fills the fields, and unbind can succeed only
 * once.
 */
package com.talvolor.goodreadingstudent.activity.chat;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class ConversationActivity_ViewBinding implements Unbinder {
	private ConversationActivity target;

	@UiThread
	public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
		this.target = target;

		// Each lookup throws if the root has no view with that id or the view is of another class,
		// and the quoted text names the field in that message.
		target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
		target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
		target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
	}

	@Override
	public void unbind() {
		ConversationActivity target = this.target;
		// After the first unbind, target is null, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivHomePageTitleLeftBtn = null;
		target.tvHomePageCenterTitle = null;
		target.ivHomePageTitleRightBtn = null;
	}
}
