/*
 * Loads one saved reading record, lets the student edit it, and then saves or deletes it.
 * initListener requests the record with recordId and the login token, and showRecordInfo fills the
 * book summary, the totals, the start time, the minutes, the page-range rows and the note.
 * submitRecord checks the minutes and every page row before it sends a save request. saveListener
 * keeps the reply in addRecordResult and, after an optional reward dialog, handleSubmitResult
 * picks the next screen: answers, the finish-reading flow, or the book detail page. bookInfo and
 * addRecordResult must both be set before any dialog callback or handleSubmitResult runs, because
 * each of them reads those fields.
 */
package com.talvolor.goodreadingstudent.activity.iloveread;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.http.api.DeleteRecordRequest;
import com.talvolor.goodreadingstudent.http.api.LoadRecordRequest;
import com.talvolor.goodreadingstudent.http.api.SaveRecordRequest;
import com.talvolor.goodreadingstudent.activity.homepage.BookDetailActivity;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.ReadingAddRecordEntity;
import com.talvolor.goodreadingstudent.entity.ReadingRecordInfoEntity;
import com.talvolor.goodreadingstudent.entity.SectionsEntity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.ui.ConfirmDialog;
import com.talvolor.goodreadingstudent.ui.RewardDialog;
import com.talvolor.goodreadingstudent.utils.ImageLoader;
import com.talvolor.goodreadingstudent.utils.PhoneUtils;
import com.talvolor.goodreadingstudent.utils.StringUtils;
import com.talvolor.goodreadingstudent.utils.ToastUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 修改阅读记录
 */

public class ReadingRecordEditActivity extends BaseActivity {

    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvHomePageCenterTitle;
    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivHomePageTitleRightBtn;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvPublisher)
    TextView tvPublisher;
    @BindView(R.id.tvHaveStudentNum)
    TextView tvHaveStudentNum;
    @BindView(R.id.rlHaveStudentNum)
    RelativeLayout rlHaveStudentNum;
    @BindView(R.id.tvTotalPages)
    TextView tvTotalPages;
    @BindView(R.id.tvReadPages)
    TextView tvReadPages;
    @BindView(R.id.tvReadDays)
    TextView tvReadDays;
    @BindView(R.id.tvMinutes)
    TextView tvMinutes;
    @BindView(R.id.sbProgress)
    SeekBar sbProgress;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.tvReadStartTime)
    TextView tvReadStartTime;
    @BindView(R.id.etReadTime)
    EditText etReadTime;
    @BindView(R.id.tvPages)
    TextView tvPages;
    @BindView(R.id.llRecord)
    LinearLayout llRecord;

    @BindView(R.id.ivReadRecordIcon)
    ImageView ivReadRecordIcon;
    @BindView(R.id.ivAddReadRecord)
    ImageView ivAddReadRecord;
    @BindView(R.id.etReadThought)
    EditText etReadThought;
    @BindView(R.id.ivSubmit)
    ImageView ivSubmit;

    /**
     * Shown by saveListener when the save reply has a positive planSunNum; its confirm button
     * continues to handleSubmitResult, and its cancel button goes to the book detail page.
     */
    private RewardDialog readPlanDialog;
    private ConfirmDialog finishDialog;
    private ConfirmDialog deleteDialog;

    /**
     * Built once in initTimePicker and opened by tapping the start-time text; its callback
     * rewrites both the label and startTime.
     */
    private TimePickerView timePicker;      //选择开始阅读时间


    private String recordId;             //阅读记录ID
    /**
     * Sent with the save request as it stands; the default is replaced by the loaded record's
     * start time and again by any picker choice.
     */
    private String startTime;               //开始阅读时间
    /**
     * The last save reply, set in saveListener before handleSubmitResult reads it; it stays null
     * until a save succeeds.
     */
    private ReadingAddRecordEntity addRecordResult;
    /**
     * Set by showRecordInfo from the load reply; the dialogs and handleSubmitResult read its book
     * id and total pages.
     */
    private ReadingRecordInfoEntity.BookInformationBean bookInfo;  //绘本基本信息


    @Override
    protected void initView() {
        startTime = "00:00:00";
        // Every load, save and delete request is keyed by this id from the launching intent.
        recordId = getIntent().getStringExtra("readingRecordId");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks each annotated
        // view up in the current content view.
        setContentView(R.layout.act_reading_record_edit);
        ButterKnife.bind(this);
        initTitleBar();
        initTimePicker();
        initDialogs();

        tvReadStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePicker.show();
            }
        });

        // Each tap appends one empty page-range row; submitRecord later reads every row in
        // llRecord, so rows added here take part in validation.
        ivAddReadRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View readRecord = LayoutInflater.from(context).inflate(R.layout.item_readrecord_adapter, null);
                llRecord.addView(readRecord);
            }
        });

        ivSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRecord();
            }
        });

        // When the note box has text to scroll, its grandparent is told not to intercept touches
        // so the box can scroll itself; on ACTION_UP the direct parent is allowed to intercept
        // again. Returning false lets the EditText still handle the event.
        etReadThought.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.etReadThought) {
                    if (isScrollable(etReadThought)) {
                        v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Direction -1 tests scrolling up and 1 tests scrolling down, so a box whose text fits without
     * scrolling returns false.
     */
    private boolean isScrollable(EditText editText) {
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1);
    }

    /**
     * 标题栏设置
     */
    private void initTitleBar() {
        tvHomePageCenterTitle.setText("阅读记录");
        ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
        ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Hidden until showRecordInfo makes it visible for a record that can be modified; tapping
        // it only opens the delete confirmation.
        ivHomePageTitleRightBtn.setVisibility(View.GONE);
        ivHomePageTitleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.show();
            }
        });
        ivReadRecordIcon.setImageResource(R.drawable.read_record_today_odd);
    }

    /**
     * 初始化选择时间控件
     */
    private void initTimePicker() {
        // The picker allows choices from two days before now up to the current moment, and it
        // starts on now.
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.DAY_OF_MONTH, -2);

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());

        timePicker = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A choice at 9:05 becomes a string ending in "09:05"; the same formatted text
                // goes to the label and to startTime.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                tvReadStartTime.setText(formatter.format(date));
                tvReadStartTime.setTextColor(Color.parseColor("#4d4d4d"));
                startTime = formatter.format(date);
            }
        }).setLabel("年", "月", "日", "时", "分", "秒").setRangDate(startDate, endDate)
                .setDate(endDate)
                .setType(new boolean[]{false, false, true, true, true, false})
                .build();
    }

    /**
     * 初始化提示弹出框
     */
    private void initDialogs() {
        readPlanDialog = new RewardDialog(context);
        readPlanDialog.setListener(new RewardDialog.ReadFinishDialogListener() {
            @Override
            public void onConfirm() {
                handleSubmitResult();
            }

            @Override
            public void onCancel() {
                // The editor closes first and then the book detail page opens for the loaded book.
                finish();
                String bookId = bookInfo.getBookId();
                Intent intent = new Intent(context, BookDetailActivity.class);
                intent.putExtra("bookId", bookId);
                startActivity(intent);
            }
        });

        finishDialog = new ConfirmDialog(context);
        finishDialog.setContent("你完成了阅读吗？");
        finishDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Confirming that the book is finished closes this screen and opens
                // ReadOverRecordActivity for the same book.
                finish();
                ReadOverRecordActivity.start(context, bookInfo.getBookId());
            }

            @Override
            public void onCancel() {
                finish();
                //跳转到绘本详情
                String bookId = bookInfo.getBookId();
                Intent intent = new Intent(context, BookDetailActivity.class);
                intent.putExtra("bookId", bookId);
                startActivity(intent);
            }
        });

        deleteDialog = new ConfirmDialog(context);
        deleteDialog.setContent("你确定要删除这条记录吗？");
        deleteDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Only confirming the delete sends the request; cancelling just closes the dialog.
                deleteRecord();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 删除阅读记录
     */
    private void deleteRecord() {
        // Sends the delete for recordId with the login token; deleteListener handles success.
        DeleteRecordRequest deleteRequest = new DeleteRecordRequest(deleteListener, this);
        deleteRequest.setParams(recordId, StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(deleteRequest);
    }

    @Override
    protected void initListener() {
        // Starts the load for the record whose id initView read; loadListener passes the reply to
        // showRecordInfo.
        LoadRecordRequest loadRequest = new LoadRecordRequest(loadListener, ReadingRecordEditActivity.this);
        loadRequest.setParams(recordId, StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(loadRequest);
    }

    private HttpOnNextListener deleteListener = new HttpOnNextListener<StudentLoginEntity>() {
        @Override
        public void onNext(StudentLoginEntity o) {
            // On success the user sees a toast and the editor closes without opening another
            // screen.
            ToastUtils.show("阅读记录删除成功！");
            finish();
        }
    };

    //查询阅读记录callback
    private HttpOnNextListener loadListener = new HttpOnNextListener<ReadingRecordInfoEntity>() {
        @Override
        public void onNext(ReadingRecordInfoEntity entity) {
            showRecordInfo(entity);
        }
    };

    //填充页面
    private void showRecordInfo(ReadingRecordInfoEntity entity) {
        // A null reply leaves the page as laid out; a null book or reading part skips only that
        // part.
        if (entity != null) {
            bookInfo = entity.getBookInformation();
            if (bookInfo != null) {
                ImageLoader.loadImage(context, bookInfo.getIconUrl(), ivIcon);

                tvTitle.setText(bookInfo.getTitle());
                tvAuthor.setText(StringUtils.formatAuthor(bookInfo.getAuthor()));
                tvPublisher.setText(bookInfo.getPublisher());
                // The count of students who have the book is never shown on this screen.
                rlHaveStudentNum.setVisibility(View.GONE);
                tvTotalPages.setText(String.valueOf(bookInfo.getTotalPages()));
            }

            ReadingRecordInfoEntity.ReadingInformationBean recordInfo = entity.getReadingInformation();
            if (recordInfo != null) {
                tvReadPages.setText(String.valueOf(recordInfo.getReadPages()));
                tvReadDays.setText(String.valueOf(recordInfo.getReadDays()));
                tvMinutes.setText(String.valueOf(recordInfo.getTotalMinutes()));

                // One value drives both the percentage text and the bar; for example, 40 shows
                // "40%" and sets the bar to 40.
                int progress = recordInfo.getProgress();
                tvProgress.setText(new StringBuffer().append(progress).append("%"));
                sbProgress.setProgress(progress);
                tvHomePageCenterTitle.setText(new StringBuffer().append("修改第").append(recordInfo.getTimes()).append("次阅读记录"));
                // Only a modifiable record gets the visible delete button.
                if (recordInfo.isCanModify()) {
                    ivHomePageTitleRightBtn.setVisibility(View.VISIBLE);
                    ivHomePageTitleRightBtn.setImageResource(R.drawable.read_record_delete);
                } else {
                    ivHomePageTitleRightBtn.setVisibility(View.GONE);
                }

                tvReadStartTime.setText(recordInfo.getStartTime());
                tvReadStartTime.setTextColor(Color.parseColor("#4d4d4d"));
                // The loaded start time becomes the value sent on save unless the picker replaces
                // it.
                startTime = recordInfo.getStartTime();
                etReadTime.setText(String.valueOf(recordInfo.getMinutes()));

                List<ReadingRecordInfoEntity.ReadingInformationBean.PageSectionsBean> sections = recordInfo.getPageSections();

                // Relies on llRecord already holding one page row from the layout; that row
                // receives the first section.
                EditText etStartPage = llRecord.getChildAt(0).findViewById(R.id.etStartPage);
                EditText etEndPage = llRecord.getChildAt(0).findViewById(R.id.etEndPage);

                // With no saved sections the first row starts at page 1 and its end page stays
                // blank.
                if (sections == null || sections.size() == 0) {
                    etStartPage.setText("1");
                } else {
                    etStartPage.setText(String.valueOf(sections.get(0).getStartPage()));
                    etEndPage.setText(String.valueOf(sections.get(0).getEndPage()));

                    // Sections after the first each get a newly inflated row. For example, three
                    // sections give row one plus two added rows, in the same order.
                    for (int i = 1; i < sections.size(); i++) {
                        View readRecord = LayoutInflater.from(context).inflate(R.layout.item_readrecord_adapter, null);
                        EditText startPage = readRecord.findViewById(R.id.etStartPage);
                        EditText endPage = readRecord.findViewById(R.id.etEndPage);

                        ReadingRecordInfoEntity.ReadingInformationBean.PageSectionsBean section = sections.get(i);
                        startPage.setText(String.valueOf(section.getStartPage()));
                        endPage.setText(String.valueOf(section.getEndPage()));

                        llRecord.addView(readRecord);
                    }
                }

                etReadThought.setText(recordInfo.getNoteContent());
            }

            //禁止拖动
            sbProgress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    //提交阅读记录
    private void submitRecord() {
        // The value is checked as text before any conversion, so the Integer.valueOf call in the
        // save request gets digits only.
        String readTime = etReadTime.getText().toString().trim();
        // Minutes must be a positive integer of up to 9 digits with no leading zero: "30" passes,
        // "0", "030", "" and "1234567890" fail.
        if (!PhoneUtils.matches("^[1-9]\\d{0,8}$", readTime)) {
            ToastUtils.show("请输入正确的阅读用时！");
            return;
        }

        List<SectionsEntity> sections = new ArrayList<SectionsEntity>();

        // Every row is checked even after a failure, so each bad row shows its own toast with a
        // 1-based row number, and nothing is sent if any row fails.
        boolean isValid = true;
        for (int i = 0; i < llRecord.getChildCount(); i++) {
            View record = llRecord.getChildAt(i);
            EditText etStartPage = record.findViewById(R.id.etStartPage);
            EditText etEndPage = record.findViewById(R.id.etEndPage);

            String startPage = etStartPage.getText().toString().trim();
            String endPage = etEndPage.getText().toString().trim();
            // Both pages must pass the same rule as the minutes; nine digits at most keeps each
            // value under Integer.MAX_VALUE, so the conversions below cannot overflow.
            if (PhoneUtils.matches("^[1-9]\\d{0,8}$", startPage)
                    && PhoneUtils.matches("^[1-9]\\d{0,8}$", endPage)) {
                Integer start = Integer.valueOf(startPage);
                Integer end = Integer.valueOf(endPage);

                // Equal pages are accepted as a one-page range; a start of 12 with an end of 5 on
                // the second row fails and reports row 2.
                if(start > end){
                    isValid = false;
                    ToastUtils.show(new StringBuffer().append("第").append(i+1).append("行阅读记录起始页数不能大于终止页数！"));
                }else{
                    sections.add(new SectionsEntity(Integer.valueOf(startPage), Integer.valueOf(endPage)));
                }

            }else{
                isValid = false;
                ToastUtils.show(new StringBuffer().append("第").append(i+1).append("行阅读记录格式有误！"));
            }
        }

        // Only valid rows were added to sections, so the request goes out only when that list
        // holds one entry for every row.
        if(isValid) {
            SaveRecordRequest saveRequest = new SaveRecordRequest(saveListener, ReadingRecordEditActivity.this);
            // The note is sent without trimming, unlike the minutes and page fields.
            saveRequest.setParams(recordId, startTime, Integer.valueOf(readTime), sections,
                    etReadThought.getText().toString(), StudentApplication.getInstance().getLoginUser().getToken());
            com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(saveRequest);
        }
    }

    private HttpOnNextListener saveListener = new HttpOnNextListener<ReadingAddRecordEntity>() {
        @Override
        public void onNext(ReadingAddRecordEntity entity) {
            // A null reply leaves the editor open with nothing more done.
            if (entity != null) {
                addRecordResult = entity;
                int planSunNum = entity.getPlanSunNum();
                // A count of zero or less skips the reward dialog and goes straight to the next
                // step; a positive count waits for the dialog's buttons.
                if (planSunNum <= 0) {
                    handleSubmitResult();
                } else {
                    readPlanDialog.setData(planSunNum, entity.getDisplayMessage(), RewardDialog.TYPE_PLAN_SUN);
                    readPlanDialog.show();
                }
            }
        }
    };

    //根据返回结果判断后续操作
    private void handleSubmitResult() {
        // Pending questions take priority over the finish check; the save reply itself is passed
        // on to AnswerActivity.
        if (addRecordResult.isIsHaveQuestion()) {   //是否有问题需要回答
            //显示答案
            finish();
            Intent intent = new Intent(context, AnswerActivity.class);
            intent.putExtra("bookId", bookInfo.getBookId());
            intent.putExtra("recordEntity", addRecordResult);
            startActivity(intent);
        } else if (addRecordResult.isNeedFinishAction()) { //如果需要完成阅读提示
            //是否读完？
            if (addRecordResult.getReadPages() == bookInfo.getTotalPages()) {
                finish();
                ReadOverRecordActivity.start(context, bookInfo.getBookId());
            } else {
                finishDialog.show();
            }
        } else {
            //结束跳转到绘本详情
            finish();
            String bookId = bookInfo.getBookId();
            Intent intent = new Intent(context, BookDetailActivity.class);
            intent.putExtra("bookId", bookId);
            startActivity(intent);
        }
    }
}
