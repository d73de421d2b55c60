/*
 * Fills the fourteen bound view fields of a BookPutAwayActivity from its layout and clears them
 * again on unbind. The constructor resolves each id in the source view through ButterKnife's
 * required lookup, which throws when an id is missing or the view has a different type, so the
 * layout must contain every one of these views.
 */
package com.talvolor.goodreadingstudent.activity.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 图书上架页
 */
public class BookPutAwayActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null afterwards marks this binding as released.
     */
    private BookPutAwayActivity target;

    @UiThread
    public BookPutAwayActivity_ViewBinding(BookPutAwayActivity target, View source) {
        this.target = target;

        // The description string passed with each lookup names the target field, and ButterKnife
        // uses it in the exception message when that view cannot be found or cast.
        target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
        target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
        target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
        target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tvPublisher, "field 'tvPublisher'", TextView.class);
        target.tvHaveStudentNum = Utils.findRequiredViewAsType(source, R.id.tvHaveStudentNum, "field 'tvHaveStudentNum'", TextView.class);
        target.ivHaveStudentNum = Utils.findRequiredViewAsType(source, R.id.ivHaveStudentNum, "field 'ivHaveStudentNum'", ImageView.class);
        target.llLabels = Utils.findRequiredViewAsType(source, R.id.llLabels, "field 'llLabels'", LinearLayout.class);
        target.tflLabel = Utils.findRequiredViewAsType(source, R.id.tflLabel, "field 'tflLabel'", TagFlowLayout.class);
        target.etAddTag = Utils.findRequiredViewAsType(source, R.id.etAddTag, "field 'etAddTag'", EditText.class);
        target.ivAddTag = Utils.findRequiredViewAsType(source, R.id.ivAddTag, "field 'ivAddTag'", ImageView.class);
        target.ivPutAway = Utils.findRequiredViewAsType(source, R.id.ivPutAway, "field 'ivPutAway'", ImageView.class);
    }

  @Override
  public void unbind() {
    BookPutAwayActivity target = this.target;
    // Calling unbind a second time reaches this check with target already null, so it throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any code that touches these
    // fields after unbind, such as a late network callback, sees null.
    target.ivHomePageTitleLeftBtn = null;
    target.tvHomePageCenterTitle = null;
    target.ivHomePageTitleRightBtn = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvPublisher = null;
    target.tvHaveStudentNum = null;
    target.ivHaveStudentNum = null;
    target.llLabels = null;
    target.tflLabel = null;
    target.etAddTag = null;
    target.ivAddTag = null;
    target.ivPutAway = null;
  }
}
