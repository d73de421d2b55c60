/*
 * Shows the reading summary for one finished book and lets the student submit a written reflection
 * with a star rating. The book id arrives as an intent extra. A load request fills the book and
 * statistics views through loadCallback. The commit button sends the text, score and login token
 * through finishCallback. A successful submission shows a reward dialog whose confirm button
 * closes this screen and opens the book detail screen for the same book, while the score field is
 * shared between the rating bar listener and the submit path.
 */
package com.talvolor.goodreadingstudent.activity.iloveread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.api.request.FinishReadingRequest;
import com.talvolor.goodreadingstudent.api.request.LoadReadingRequest;
import com.talvolor.goodreadingstudent.activity.homepage.BookDetailActivity;
import com.talvolor.goodreadingstudent.adapter.ReadOverRecordSeekbarAdapter;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.ReadingFinishReadingEntity;
import com.talvolor.goodreadingstudent.entity.ReadingLoadReadingEntity;
import com.talvolor.goodreadingstudent.ui.RewardDialog;
import com.talvolor.goodreadingstudent.utils.ImageLoader;
import com.talvolor.goodreadingstudent.utils.StringUtils;
import com.talvolor.goodreadingstudent.utils.ToastUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: [ 读书完成进入阅读记录页面 ]
 */
public class ReadOverRecordActivity extends BaseActivity {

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
    @BindView(R.id.rvSeekBar)
    RecyclerView rvSeekBar;
    @BindView(R.id.tvMinutes)
    TextView tvMinutes;
    @BindView(R.id.tvReadDays)
    TextView tvReadDays;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTimes)
    TextView tvTimes;
    @BindView(R.id.tvSunNum)
    TextView tvSunNum;
    @BindView(R.id.etReadThoughts)
    EditText etReadThoughts;
    @BindView(R.id.rbAppraise)
    RatingBar rbAppraise;
    @BindView(R.id.ivCommit)
    ImageView ivCommit;
    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvHomePageCenterTitle;
    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivHomePageTitleRightBtn;

    /**
     * Read from the intent in initView and used by both requests and the book detail intent; it is
     * null if the activity was started without the extra.
     */
    private String bookId;
    private RewardDialog finishDialog;

    /**
     * Whole-star rating sent with the reflection; it starts at 5 and is overwritten only when the
     * rating bar reports a change.
     */
    private int score;  //评分

    /**
     * Receives the loaded reading summary and hands it to showReadingInfo, which ignores a null
     * entity.
     */
    private HttpOnNextListener loadCallback = new HttpOnNextListener<ReadingLoadReadingEntity>() {

        @Override
        public void onNext(ReadingLoadReadingEntity entity) {
            showReadingInfo(entity);
        }
    };

    /**
     * On a successful submission, fills the reward dialog with the star count and message from the
     * response and shows it; finishDialog must already exist, and initData creates it before the
     * commit button gets its listener.
     */
    private HttpOnNextListener finishCallback = new HttpOnNextListener<ReadingFinishReadingEntity>() {

        @Override
        public void onNext(ReadingFinishReadingEntity entity) {
            finishDialog.setData(entity.getStarNum(), entity.getDisplayMessage(),RewardDialog.TYPE_STAR);
            finishDialog.show();
        }
    };

    /**
     * Starts this screen for the given book; the extra key matches the one read in initView.
     */
    public static void start(Context context, String bookId) {
        Intent intent = new Intent(context, ReadOverRecordActivity.class);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        bookId = getIntent().getStringExtra("bookId");
        // Default score that is sent if the student never touches the rating bar.
        score = 5;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_readover_record);
        // Binding must follow setContentView so the bound fields point at views of this layout;
        // every later init step uses them.
        ButterKnife.bind(this);
        initTitleBar();

        initSeekBarList();
        initFinishDialog();

        rbAppraise.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates fractional ratings, e.g. 3.5 becomes 3.
                score = (int) rating;
            }
        });

        ivCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitThoughts();
            }
        });
    }

    private void initTitleBar() {
        tvHomePageCenterTitle.setText("阅读记录");
        ivHomePageTitleRightBtn.setVisibility(View.GONE);
        ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
        ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initSeekBarList() {
        List<Integer> list = new ArrayList<>();
        // Nine fixed items, 0 through 8, laid out horizontally; the adapter decides how each index
        // is drawn.
        for (int i=0; i<9; i++) {
            list.add(i);
        }
        rvSeekBar.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ReadOverRecordSeekbarAdapter adapter = new ReadOverRecordSeekbarAdapter(R.layout.item_readover_record, list);
        rvSeekBar.setAdapter(adapter);
    }

    private void initFinishDialog() {
        finishDialog = new RewardDialog(context);
        finishDialog.setListener(new RewardDialog.ReadFinishDialogListener() {
            @Override
            public void onConfirm() {
                // Closes this screen before opening book detail with the same book id, so going
                // back from there does not return here.
                finish();
                Intent intent = new Intent(context, BookDetailActivity.class);
                intent.putExtra("bookId", bookId);
                startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void initListener() {
        // Sends bookId and the login token; bookId is set in initView, so this relies on initView
        // having run first.
        LoadReadingRequest loadReadingRequest = new LoadReadingRequest(loadCallback, this);
        loadReadingRequest.setParams(this.bookId, StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(loadReadingRequest);
    }

    private void showReadingInfo(ReadingLoadReadingEntity entity) {
        if (entity==null) return;
        ReadingLoadReadingEntity.BookInformationBean bookInformation = entity.getBookInformation();
        if (bookInformation != null) {
            ImageLoader.loadImage(context, bookInformation.getIconUrl(), ivIcon);
            tvTitle.setText(bookInformation.getTitle());
            tvAuthor.setText(StringUtils.formatAuthor(bookInformation.getAuthor()));
            tvPublisher.setText(bookInformation.getPublisher());
            int classmatesReadPercent = bookInformation.getClassmatesReadPercent();
            // A zero or negative percentage hides the whole row; otherwise a value such as 35 is
            // shown as 35%.
            if (classmatesReadPercent <= 0) {
                rlHaveStudentNum.setVisibility(View.GONE);
            } else {
                rlHaveStudentNum.setVisibility(View.VISIBLE);
                tvHaveStudentNum.setText(new StringBuffer().append(classmatesReadPercent).append("%"));
            }
        }
        // Book and reading sections are checked separately, so either can be missing while the
        // other still displays.
        ReadingLoadReadingEntity.ReadingInformationBean readingInformation = entity.getReadingInformation();
        if (readingInformation != null) {
            tvMinutes.setText(readingInformation.getMinutes() + "分钟");
            tvReadDays.setText(readingInformation.getReadDays() + "天");
            // Shows the period as the start date, a dash, then the end date.
            tvDate.setText(new StringBuffer().append(readingInformation.getStartDate()).append(" - ")
            .append(readingInformation.getEndDate()));
            tvTimes.setText(readingInformation.getTimes() + "次");
            tvSunNum.setText(String.valueOf(readingInformation.getSunNum()));
        }
    }

    private void submitThoughts() {
        // Empty or whitespace-only text is rejected with a toast; otherwise the untrimmed text is
        // sent together with the current score and token.
        if (StringUtils.isEmpty(etReadThoughts.getText().toString().trim())) {
            ToastUtils.show("请输入读后感！");
        } else {
            FinishReadingRequest finishReadingRequest = new FinishReadingRequest(finishCallback, this);
            finishReadingRequest.setParams(bookId, etReadThoughts.getText().toString(), score, StudentApplication.getInstance().getLoginUser().getToken());
            com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(finishReadingRequest);
        }
    }
}
