/*
 * Connects StudentsReadingActivity's five view fields to the views with matching ids under a root
 * view, and disconnects them again. The constructor looks each id up with
 * Utils.findRequiredViewAsType, which fails at once if a view is absent or of another type. unbind
 * nulls the same fields and works only once.
 */
package com.talvolor.goodreadingstudent.activity.iloveread;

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

public class StudentsReadingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; null after unbind, which marks this binding as used up.
   */
  private StudentsReadingActivity target;

  @UiThread
  public StudentsReadingActivity_ViewBinding(StudentsReadingActivity target, View source) {
    this.target = target;

    target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
    target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
    target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
    target.srlReadingBookPull = Utils.findRequiredViewAsType(source, R.id.srlReadingBookPull, "field 'srlReadingBookPull'", SwipeRefreshLayout.class);
    target.rvStudentReading = Utils.findRequiredViewAsType(source, R.id.rvStudentReading, "field 'rvStudentReading'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentsReadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so a repeat call reaches the throw above.
    this.target = null;

    target.tvHomePageCenterTitle = null;
    target.ivHomePageTitleLeftBtn = null;
    target.ivHomePageTitleRightBtn = null;
    target.srlReadingBookPull = null;
    target.rvStudentReading = null;
  }
}
