/*
 * Connects the book detail screen's title bar views and its avatar RecyclerView to the fields of a
 * BookDetailActivity, and clears them again on unbind. The constructor looks up each view by id in
 * the source view and casts it to the declared type; ButterKnife throws when a required view is
 * missing or has another type, so the layout must hold all four ids.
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

/**
 * 图书详情页
 */
public class BookDetailActivity_ViewBinding implements Unbinder {
    private BookDetailActivity target;

    @UiThread
    public BookDetailActivity_ViewBinding(BookDetailActivity target, View source) {
        this.target = target;

        target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
        target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
        target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
        target.rvAvatarGroup = Utils.findRequiredViewAsType(source, R.id.rvAvatarGroup, "field 'rvAvatarGroup'", RecyclerView.class);
    }

  @Override
  public void unbind() {
    BookDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomePageTitleLeftBtn = null;
    target.tvHomePageCenterTitle = null;
    target.ivHomePageTitleRightBtn = null;
    target.rvAvatarGroup = null;
  }
}
