/*
 * Binds each annotated view field of ReadingRecordEditActivity to its view in the given source;
 * ButterKnife.bind finds this class by name from the activity's class. The constructor fills every
 * field in one pass, and unbind drops the reference to the activity. The activity's listeners and
 * showRecordInfo use these fields, so they must run after binding.
 */
package com.talvolor.goodreadingstudent.activity.iloveread;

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

public class ReadingRecordEditActivity_ViewBinding implements Unbinder {
  private ReadingRecordEditActivity target;

  @UiThread
  public ReadingRecordEditActivity_ViewBinding(ReadingRecordEditActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; a missing view or a wrong
    // type fails with an exception whose text uses the quoted field name.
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
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.llRecord, "field 'llRecord'", LinearLayout.class);
    target.ivReadRecordIcon = Utils.findRequiredViewAsType(source, R.id.ivReadRecordIcon, "field 'ivReadRecordIcon'", ImageView.class);
    target.ivAddReadRecord = Utils.findRequiredViewAsType(source, R.id.ivAddReadRecord, "field 'ivAddReadRecord'", ImageView.class);
    target.etReadThought = Utils.findRequiredViewAsType(source, R.id.etReadThought, "field 'etReadThought'", EditText.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.ivSubmit, "field 'ivSubmit'", ImageView.class);
  }

  // Releases the bound activity.
  @Override
  public void unbind() {
    // Only this reference is cleared; the activity's view fields keep the views they were given.
    this.target = null;
  }
}
