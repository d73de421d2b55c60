/*
 * Connects the activity's view fields to the views in its inflated layout and releases them again.
 * The constructor looks up each id in source, checks the view's class and assigns it to the
 * matching field of target; unbind clears them all. The lookups need the layout already present in
 * source, which is why binding follows setContentView.
 */
package com.talvolor.goodreadingstudent.activity.iloveread;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

/**
 * Holds the bound activity until unbind; unbind uses its null state to detect a second call.
 */
public class ReadingRecordActivity_ViewBinding implements Unbinder {
  private ReadingRecordActivity target;

  @UiThread
  public ReadingRecordActivity_ViewBinding(ReadingRecordActivity target, View source) {
    this.target = target;

    target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
    target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
    target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tvPublisher, "field 'tvPublisher'", TextView.class);
    target.tvHaveStudentNum = Utils.findRequiredViewAsType(source, R.id.tvHaveStudentNum, "field 'tvHaveStudentNum'", TextView.class);
    target.rlHaveStudentNum = Utils.findRequiredViewAsType(source, R.id.rlHaveStudentNum, "field 'rlHaveStudentNum'", RelativeLayout.class);
    target.tvTotalPages = Utils.findRequiredViewAsType(source, R.id.tvTotalPages, "field 'tvTotalPages'", TextView.class);
    target.tvReadPages = Utils.findRequiredViewAsType(source, R.id.tvReadPages, "field 'tvReadPages'", TextView.class);
    target.tvReadDays = Utils.findRequiredViewAsType(source, R.id.tvReadDays, "field 'tvReadDays'", TextView.class);
    target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tvMinutes, "field 'tvMinutes'", TextView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sbProgress, "field 'sbProgress'", SeekBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.tvReadStartTime = Utils.findRequiredViewAsType(source, R.id.tvReadStartTime, "field 'tvReadStartTime'", TextView.class);
    target.etReadTime = Utils.findRequiredViewAsType(source, R.id.etReadTime, "field 'etReadTime'", EditText.class);
    target.tvPages = Utils.findRequiredViewAsType(source, R.id.tvPages, "field 'tvPages'", TextView.class);
    // The row container whose first child bindBookInfo prefills and whose children submitRecord
    // walks.
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.llRecord, "field 'llRecord'", LinearLayout.class);
    target.ivReadRecordIcon = Utils.findRequiredViewAsType(source, R.id.ivReadRecordIcon, "field 'ivReadRecordIcon'", ImageView.class);
    target.ivAddReadRecord = Utils.findRequiredViewAsType(source, R.id.ivAddReadRecord, "field 'ivAddReadRecord'", ImageView.class);
    target.etReadThought = Utils.findRequiredViewAsType(source, R.id.etReadThought, "field 'etReadThought'", EditText.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.ivSubmit, "field 'ivSubmit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field back to null stops the activity holding the views after unbinding.
    target.tvHomePageCenterTitle = null;
    target.ivHomePageTitleLeftBtn = null;
    target.ivHomePageTitleRightBtn = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvPublisher = null;
    target.tvHaveStudentNum = null;
    target.rlHaveStudentNum = null;
    target.tvTotalPages = null;
    target.tvReadPages = null;
    target.tvReadDays = null;
    target.tvMinutes = null;
    target.sbProgress = null;
    target.tvProgress = null;
    target.tvReadStartTime = null;
    target.etReadTime = null;
    target.tvPages = null;
    target.llRecord = null;
    target.ivReadRecordIcon = null;
    target.ivAddReadRecord = null;
    target.etReadThought = null;
    target.ivSubmit = null;
  }
}
