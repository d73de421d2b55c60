/*
 * Connects ReadOverRecordActivity's annotated view fields to the views of its inflated layout. The
 * constructor looks up each id in the given source view and assigns the matching target field,
 * cast to its declared widget type. Title bar fields are filled first, then the content and input
 * views, though no lookup depends on another.
 */
package com.talvolor.goodreadingstudent.activity.iloveread;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingstudent.R;

/**
 * Description: [ ReadOverRecordActivity_ViewBinding ]
 */
public class ReadOverRecordActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields this binder filled in.
     */
    private ReadOverRecordActivity target;

    @UiThread
    public ReadOverRecordActivity_ViewBinding(ReadOverRecordActivity target, View source) {
        this.target = target;

        // Title bar views; the activity sets their text, icon, visibility and back action in
        // initTitleBar.
        target.tvHomePageCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvHomePageCenterTitle, "field 'tvHomePageCenterTitle'", TextView.class);
        target.ivHomePageTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleLeftBtn, "field 'ivHomePageTitleLeftBtn'", ImageView.class);
        target.ivHomePageTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ivHomePageTitleRightBtn, "field 'ivHomePageTitleRightBtn'", ImageView.class);

        // Content views filled by showReadingInfo, plus the list, text input, rating bar and
        // commit button used by initData and submitThoughts.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
        target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tvPublisher, "field 'tvPublisher'", TextView.class);
        target.tvHaveStudentNum = Utils.findRequiredViewAsType(source, R.id.tvHaveStudentNum, "field 'tvHaveStudentNum'", TextView.class);
        target.rlHaveStudentNum = Utils.findRequiredViewAsType(source, R.id.rlHaveStudentNum, "field 'rlHaveStudentNum'", RelativeLayout.class);
        target.rvSeekBar = Utils.findRequiredViewAsType(source, R.id.rvSeekBar, "field 'rvSeekBar'", RecyclerView.class);
        target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tvMinutes, "field 'tvMinutes'", TextView.class);
        target.tvReadDays = Utils.findRequiredViewAsType(source, R.id.tvReadDays, "field 'tvReadDays'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tvTimes, "field 'tvTimes'", TextView.class);
        target.tvSunNum = Utils.findRequiredViewAsType(source, R.id.tvSunNum, "field 'tvSunNum'", TextView.class);
        target.etReadThoughts = Utils.findRequiredViewAsType(source, R.id.etReadThoughts, "field 'etReadThoughts'", EditText.class);
        target.rbAppraise = Utils.findRequiredViewAsType(source, R.id.rbAppraise, "field 'rbAppraise'", RatingBar.class);
        target.ivCommit = Utils.findRequiredViewAsType(source, R.id.ivCommit, "field 'ivCommit'", ImageView.class);
    }

    @Override
    public void unbind() {

    }
}
