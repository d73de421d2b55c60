/*
 * Shows one book's reading stats and lets the student log a reading session. The ISBN from the
 * launching intent drives a book-info request, and its reply fills the header, the progress and
 * the first page row; it may also ask for the page count or whether the book is finished. The
 * student picks a start time, enters minutes, page ranges in rows inside llRecord and a thought.
 * submitRecord then checks every row against bookInfo's page count and posts the record. The reply
 * is kept in readRecord, and proceedAfterRecord, run directly or from the reward dialog, picks the
 * next screen: questions, the finished-reading screen or book details.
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
import com.talvolor.goodreadingstudent.api.request.SubmitReadRecordApi;
import com.talvolor.goodreadingstudent.api.request.BookScanInfoApi;
import com.talvolor.goodreadingstudent.api.request.SetBookPagesApi;
import com.talvolor.goodreadingstudent.activity.homepage.BookDetailActivity;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.BookScanNewRecordEntity;
import com.talvolor.goodreadingstudent.entity.BookSetBookNumEntity;
import com.talvolor.goodreadingstudent.entity.ReadingAddRecordEntity;
import com.talvolor.goodreadingstudent.entity.SectionsEntity;
import com.talvolor.goodreadingstudent.ui.ConfirmDialog;
import com.talvolor.goodreadingstudent.ui.PageInputDialog;
import com.talvolor.goodreadingstudent.ui.RewardDialog;
import com.talvolor.goodreadingstudent.utils.ImageLoader;
import com.talvolor.goodreadingstudent.utils.PhoneUtils;
import com.talvolor.goodreadingstudent.utils.StringUtils;
import com.talvolor.goodreadingstudent.utils.ToastUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 阅读记录界面
 */
public class ReadingRecordActivity extends BaseActivity {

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
    private TimePickerView timePicker;
    /**
     * Sent as-is with the record. It holds the placeholder from initView until a time is picked,
     * then the picker's "yyyy-MM-dd HH:mm" text.
     */
    private String startTime;//阅读开始时间
    private String isbn;
    private RewardDialog rewardDialog;

    private ConfirmDialog confirmDialog;
    /**
     * Only proceedAfterRecord sets it to 1, so a confirm dialog shown from the book-info reply
     * keeps the student on this screen when cancelled.
     */
    private int needDetailJump;//0：什么也不用做 1：返回详情界面

    /**
     * Null until the book-info reply arrives; submitRecord returns early while it is null, and its
     * total page count bounds every row.
     */
    private BookScanNewRecordEntity.BookInformationBean bookInfo;

    /**
     * Reply to the last submission. proceedAfterRecord reads it, so the submit callback assigns it
     * before calling that method or showing the reward dialog.
     */
    private ReadingAddRecordEntity readRecord;


    @Override
    protected void initView() {
        // Default start time, sent unchanged if the student never opens the picker.
        startTime = "00:00:00";
        // ISBN that initListener sends to look up the book.
        isbn = getIntent().getStringExtra("isbn");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_reading_record);
        ButterKnife.bind(this);

        initTitleBar();//titlebar区域
        initTimePicker();
        initDialogs();

        tvReadStartTime.setOnClickListener(new View.OnClickListener() { //弹出时间选择器
            @Override
            public void onClick(View v) {
                timePicker.show();
            }
        });

        // Each tap inflates one more blank page-range row; submitRecord walks every child of
        // llRecord, so added rows are checked and sent along with the first.
        ivAddReadRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_readrecord_adapter, null);
                llRecord.addView(view);
            }
        });
        ivSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRecord();
            }
        });

        // Lets the thought box scroll its own text while it sits inside a scrolling page.
        etReadThought.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (v.getId()) {
                    case R.id.etReadThought:
                        if (isTextScrollable(etReadThought)) {
                            // While the text can scroll, the grandparent is told not to intercept,
                            // so a drag moves the text rather than the outer container; on
                            // ACTION_UP the parent's flag is released. Returning false leaves the
                            // EditText to handle the touch as usual.
                            v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                        break;

                }
                return false;
            }
        });
    }

    /**
     * True when the text can move up or down; false when it all fits, so the outer container keeps
     * the drag.
     */
    private boolean isTextScrollable(EditText editText) {
        if (editText.canScrollVertically(-1) // 向上
                || editText.canScrollVertically(1)) { // 向下
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets the title, which bindBookInfo later replaces with the record count, makes the left
     * button close the screen and hides the right one.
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
        ivHomePageTitleRightBtn.setVisibility(View.GONE);
        ivReadRecordIcon.setImageResource(R.drawable.read_record_today_odd);

    }

    /**
     * Builds the start-time picker once; tvReadStartTime's click listener shows it.
     */
    private void initTimePicker() {
        //控制时间范围
        Calendar startDate = Calendar.getInstance();
        //设置成当前往前两天
        startDate.add(Calendar.DATE, -2);

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        // The range runs from two days before now to now and starts at now. The type flags follow
        // the label order, so only the day, hour and minute wheels show. A pick writes the same
        // formatted text to the label and to startTime and darkens the label.
        timePicker = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                tvReadStartTime.setText(format.format(date));
                tvReadStartTime.setTextColor(Color.parseColor("#4d4d4d"));
                startTime = format.format(date);
            }
        }).setLabel("年", "月", "日", "时", "分", "秒").setRangDate(startDate, endDate)
                .setDate(endDate)
                .setType(new boolean[]{false, false, true, true, true, false})
                .build();
    }

    /**
     * 初始化两个弹框并设置好响应方法
     */
    private void initDialogs() {

        //奖励弹框
        rewardDialog = new RewardDialog(context);
        // Confirm goes on to the post-submission step; close skips that step and opens book
        // details.
        rewardDialog.setListener(new RewardDialog.ReadFinishDialogListener() {
            @Override
            public void onConfirm() {
                proceedAfterRecord();
            }

            @Override
            public void onClose() {
                //跳转到详情界面
                finish();
                String id = bookInfo.getBookId();
                Intent intent = new Intent(context, BookDetailActivity.class);
                intent.putExtra("bookId", id);
                startActivity(intent);
            }
        });

        //确定阅读完成弹框
        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setContent("你完成了阅读吗？");
        // Confirm closes this screen and opens the finished-reading screen for this book.
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                //调用阅读完成的界面
                finish();
                String bookId = bookInfo.getBookId();
                ReadOverRecordActivity.start(context, bookId);
            }

            // Cancel leaves for book details only after a submission has set needDetailJump to 1;
            // when the dialog came from the book-info reply, the student stays here to log pages.
            @Override
            public void onCancel() {
                //在这里调用判断是否跳转到详情界面
                if (needDetailJump == 1) {
                    finish();
                    String id = bookInfo.getBookId();
                    Intent intent = new Intent(context, BookDetailActivity.class);
                    intent.putExtra("bookId", id);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void initListener() {
        // Requests the book and the student's reading info by ISBN with the login token;
        // bookInfoCallback receives the reply.
        BookScanInfoApi bookScanInfoApi = new BookScanInfoApi(bookInfoCallback, this);
        bookScanInfoApi.setParams(isbn, StudentApplication.getInstance().getLoginUser().getToken());
        HttpManager.getInstance().doHttpDeal(bookScanInfoApi);
    }

    private HttpOnNextListener bookInfoCallback = new HttpOnNextListener<BookScanNewRecordEntity>() {
        @Override
        public void onNext(BookScanNewRecordEntity data) {
            bindBookInfo(data);
        }
    };

    /**
     * A null reply changes nothing. The book part and the reading part are each filled only when
     * present, and the seek bar is locked once any reply arrives.
     */
    private void bindBookInfo(BookScanNewRecordEntity data) {
        if (data == null) {
            return;
        }
        bookInfo = data.getBookInformation();
        if (bookInfo != null) {
            ImageLoader.loadImage(context, bookInfo.getIconUrl(), ivIcon);
            String title = bookInfo.getTitle();
            tvTitle.setText(title);
            tvAuthor.setText(StringUtils.formatAuthor(bookInfo.getAuthor()));
            tvPublisher.setText(bookInfo.getPublisher());
            // A percent of zero or below hides the classmates row.
            int num = bookInfo.getClassmatesReadPercent();
            if (num <= 0) {//百分比为0就不显示了
                rlHaveStudentNum.setVisibility(View.GONE);
            } else {
                rlHaveStudentNum.setVisibility(View.VISIBLE);
                tvHaveStudentNum.setText(new StringBuffer().append(num).append("%"));
            }

            int totalPages = bookInfo.getTotalPages();
            tvTotalPages.setText(String.valueOf(totalPages));

            // Zero pages means the count is unknown, so the student is asked for it and the number
            // goes to setBookTotalPages. Until that succeeds every row fails submitRecord's range
            // check, since no start page of at least 1 is within zero.
            if (totalPages == 0) {
                //弹出输入总页数的提示框
                PageInputDialog pageInputDialog = new PageInputDialog(context);
                pageInputDialog.setBookTitle(title).setListener(new PageInputDialog.PageInputDialogListener() {
                    @Override
                    public void onPagesEntered(int data) {
                        setBookTotalPages(data);
                    }
                }).showDialog();
            }

        }


        BookScanNewRecordEntity.ReadingInformationBean readInfo = data.getReadingInformation();
        if (readInfo != null) {
            tvReadPages.setText(String.valueOf(readInfo.getReadPages()));
            tvReadDays.setText(String.valueOf(readInfo.getReadDays()));
            tvMinutes.setText(String.valueOf(readInfo.getTotalMinutes()));
            int progress = readInfo.getProgress();
            tvProgress.setText(new StringBuffer().append(progress).append("%"));
            sbProgress.setProgress(progress);

            tvHomePageCenterTitle.setText(new StringBuffer().append("第").append(readInfo.getTimes()).append("次阅读记录"));
            // Prefills the first row's start page, so llRecord must already hold one row from the
            // layout. It uses the page after the last one read, except at the end: last 120 of 200
            // gives 121, and last 200 of 200 gives 200.
            EditText etPage = llRecord.getChildAt(0).findViewById(R.id.etStartPage);
            int lastPage = readInfo.getLastReadPage();
            if (lastPage == readInfo.getTotalPages()) {
                etPage.setText(String.valueOf(lastPage));
            } else {
                etPage.setText(String.valueOf(lastPage + 1));
            }

            //后台返回需要的情况下弹出阅读完成确认框
            if (readInfo.isNeedFinishAction()) {
                confirmDialog.showDialog();
            }
        }

        //禁止拖动进度条
        sbProgress.setOnTouchListener(new View.OnTouchListener() {
            // Consuming every touch keeps the bar display-only; only the reply's progress moves
            // it.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Checks the minutes and then every page row, then posts the record. The loop does not stop at
     * a bad row: each bad row shows its own toast and clears flag, so nothing is sent unless all
     * rows pass.
     */
    private void submitRecord() {
        // Nothing to record against until the book info has come.
        if (bookInfo == null) return;
        //检验提交的数据是否有误然后提交
        String readTime = etReadTime.getText().toString().trim();//获得用时的值
        // Accepts positive whole numbers of up to 9 digits without a leading zero: "15" passes,
        // "0", "015", "", "1.5" and "1234567890" fail.
        boolean readTimeIsRight = PhoneUtils.matches("^[1-9]\\d{0,8}$", readTime);//检查格式
        if (!readTimeIsRight) {
            ToastUtils.show("请输入正确的阅读用时！");
            return;
        }

        List<SectionsEntity> sectionsEntities = new ArrayList<>();// 存放每一行的数据的集合
        boolean flag = true;//判断是否符合条件
        for (int i = 0; i < llRecord.getChildCount(); i++) {//循环验证每一行是否符合条件
            View view = llRecord.getChildAt(i);
            EditText etStartPage = view.findViewById(R.id.etStartPage);
            EditText etEndPage = view.findViewById(R.id.etEndPage);
            String startText = etStartPage.getText().toString().trim();
            String endText = etEndPage.getText().toString().trim();
            boolean startIsRight = PhoneUtils.matches("^[1-9]\\d{0,8}$", startText);
            boolean endIsRight = PhoneUtils.matches("^[1-9]\\d{0,8}$", endText);

            // At most nine digits stays within int range, so Integer.valueOf cannot overflow here.
            if (startIsRight && endIsRight) { //都符合格式
                Integer startPage = Integer.valueOf(startText);
                Integer endPage = Integer.valueOf(endText);
                // A row passes when start is at most end and both are within the total. With 200
                // pages, 10–30 and 30–30 pass, while 30–10 and 150–250 fail.
                int totalPages = bookInfo.getTotalPages();
                //对数字大小的判定
                if (startPage <= endPage && startPage <= totalPages && endPage <= totalPages) {
                    sectionsEntities.add(new SectionsEntity(Integer.valueOf(startText), Integer.valueOf(endText)));
                } else {
                    //弹出提示
                    ToastUtils.show(new StringBuffer().append("第").append(i + 1).append("行阅读记录输入有误！"));
                    flag = false;
                }
            } else {
                //弹出提示
                ToastUtils.show(new StringBuffer().append("第").append(i + 1).append("行阅读记录输入有误！"));
                flag = false;
            }
        }

        //符合条件进行提交
        if (flag) {
            // Runs when the server answers the submission; a null reply does nothing.
            HttpOnNextListener addCallback = new HttpOnNextListener<ReadingAddRecordEntity>() {
                @Override
                public void onNext(ReadingAddRecordEntity data) {
                    if (data != null) {
                        // Stored first because proceedAfterRecord reads readRecord, whether it
                        // runs now or later from the reward dialog's confirm.
                        readRecord = data;
                        int planSunNum = data.getPlanSunNum();
                        // With no suns, the next step runs at once. Otherwise it waits for the
                        // reward dialog's confirm.
                        if (planSunNum <= 0) {
                            //不用弹出奖励弹框，直接跳转到相应页面
                            proceedAfterRecord();
                        } else {
                            rewardDialog.setData(planSunNum, data.getDisplayMessage(), RewardDialog.TYPE_PLAN_SUN);
                            rewardDialog.showDialog();
                        }
                    }
                }
            };
            // Sends the book id, startTime, the minutes, the checked ranges in row order and the
            // thought text untrimmed.
            SubmitReadRecordApi submitReadRecordApi = new SubmitReadRecordApi(addCallback, this);
            submitReadRecordApi.setParams(bookInfo.getBookId(), startTime, Integer.valueOf(readTime),
                    sectionsEntities, etReadThought.getText().toString(),
                    StudentApplication.getInstance().getLoginUser().getToken());
            HttpManager.getInstance().doHttpDeal(submitReadRecordApi);
        }

    }

    /**
     * 提交阅读记录后执行相应操作
     */
    private void proceedAfterRecord() {
        // Questions come first: the record and book id go to AnswerActivity. Otherwise, if the
        // server asks for a finish step, reaching the last page opens the finished-reading screen
        // directly. Fewer pages ask the student instead and set needDetailJump so that cancelling
        // leads to book details. In every other case book details open.
        if (readRecord.isIsHaveQuestion()) {
            finish();
            Intent intent = new Intent(context, AnswerActivity.class);
            intent.putExtra("bookId", bookInfo.getBookId());
            intent.putExtra("recordEntity", readRecord);
            startActivity(intent);
        } else if (readRecord.isNeedFinishAction()) {
            // Example: 180 pages read of 200 shows the question; 200 of 200 skips it.
            if (readRecord.getReadPages() == bookInfo.getTotalPages()) {
                //调用阅读完成的界面
                finish();
                String bookId = bookInfo.getBookId();
                ReadOverRecordActivity.start(context, bookId);
            } else {
                needDetailJump = 1;
                confirmDialog.showDialog();
            }
        } else {
            //跳转到详情界面
            finish();
            String id = bookInfo.getBookId();
            Intent intent = new Intent(context, BookDetailActivity.class);
            intent.putExtra("bookId", id);
            startActivity(intent);
        }
    }

    /**
     * 设置书本总页数
     */
    private void setBookTotalPages(final int totalPages) {
        // On success the count is stored in bookInfo so later row checks use it, and the label is
        // updated. A star reward dialog then shows, and its buttons do nothing beyond closing it.
        HttpOnNextListener setPagesCallback = new HttpOnNextListener<BookSetBookNumEntity>() {
            @Override
            public void onNext(BookSetBookNumEntity data) {
                if (data != null) {
                    //设置成功,页面总页数处要更新
                    ToastUtils.show("设置书本总页数成功！");
                    bookInfo.setTotalPages(totalPages);
                    tvTotalPages.setText(String.valueOf(totalPages));
                    int starNum = data.getStarNum();
                    RewardDialog dialog = new RewardDialog(context);
                    dialog.setData(starNum, data.getDisplayMessage(), RewardDialog.TYPE_STAR);
                    dialog.setListener(new RewardDialog.ReadFinishDialogListener() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onClose() {
                        }
                    });
                    dialog.showDialog();
                }
            }
        };
        SetBookPagesApi setBookPagesApi = new SetBookPagesApi(setPagesCallback, this);
        // Sends the book id and the entered page count with the login token.
        setBookPagesApi.setParams(bookInfo.getBookId(), totalPages, StudentApplication.getInstance().getLoginUser().getToken());
        HttpManager.getInstance().doHttpDeal(setBookPagesApi);
    }

}
