/*
 * Connects the title bar and question list fields of an AnswerActivity to views found under a
 * given root, and clears those fields again on unbind.
 */
package com.talvolor.goodreadingstudent.activity.iloveread;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  private AnswerActivity target;

  /**
   * Each lookup is required, so a missing view, or a view of another type, fails here instead of
   * leaving a field null.
   */
  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target, View source) {
    this.target = target;

    target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
    target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
    target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rvQuestion, "field 'rvQuestion'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AnswerActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are dropped, so the activity fields no longer refer to the layout after unbinding.
    target.ivHomePageTitleLeftBtn = null;
    target.tvHomePageCenterTitle = null;
    target.ivHomePageTitleRightBtn = null;
    target.rvQuestion = null;
  }
}
