/*
 * Binds StudentReadedBookActivity's five annotated views by id from the source view and, on
 * unbind, sets the same five fields back to null. A missing or wrongly typed view throws during
 * construction, and a second unbind throws as well.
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

public class StudentReadedBookActivity_ViewBinding implements Unbinder {
  private StudentReadedBookActivity target;

  @UiThread
  public StudentReadedBookActivity_ViewBinding(StudentReadedBookActivity target, View source) {
    this.target = target;

    target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
    target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
    target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
    target.srlPull = Utils.findRequiredViewAsType(source, R.id.srlPull, "field 'srlPull'", SwipeRefreshLayout.class);
    // The grid of read books; bound as RecyclerView so the activity can set its grid layout and
    // adapter on it.
    target.rvReadedBooks = Utils.findRequiredViewAsType(source, R.id.rvReadedBooks, "field 'rvReadedBooks'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentReadedBookActivity target = this.target;
    // target is null only after an earlier unbind, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomePageTitleLeftBtn = null;
    target.ivHomePageTitleRightBtn = null;
    target.tvHomePageCenterTitle = null;
    target.srlPull = null;
    target.rvReadedBooks = null;
  }
}
