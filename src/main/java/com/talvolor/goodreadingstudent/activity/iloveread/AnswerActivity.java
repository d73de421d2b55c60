/*
 * Shows the comprehension questions for a book the student has just logged reading, collects the
 * chosen options, submits them, and then switches the same list into a results view. initView
 * reads the book id and reading record from the intent. initData builds the title bar, the
 * question list with its header and footer, and the two dialogs. initListener then requests the
 * questions, and answerCallback fills the header and the list in display mode 0. The footer button
 * submits while the adapter is in mode 0. After submitCallback switches the adapter to mode 1, the
 * same button leaves through finishOrNavigate.
 */
package com.talvolor.goodreadingstudent.activity.iloveread;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.http.api.ReadingAnswerRequest;
import com.talvolor.goodreadingstudent.http.api.SubmitAnswersRequest;
import com.talvolor.goodreadingstudent.activity.homepage.BookDetailActivity;
import com.talvolor.goodreadingstudent.adapter.AnswerQuestionAdapter;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.AnswersEntity;
import com.talvolor.goodreadingstudent.entity.ReadingAddRecordEntity;
import com.talvolor.goodreadingstudent.entity.ReadingAnswerEntity;
import com.talvolor.goodreadingstudent.entity.ReadingSendAnswerEntity;
import com.talvolor.goodreadingstudent.ui.ConfirmDialog;
import com.talvolor.goodreadingstudent.ui.RewardDialog;
import com.talvolor.goodreadingstudent.utils.ImageLoader;
import com.talvolor.goodreadingstudent.utils.StringUtils;
import com.talvolor.goodreadingstudent.utils.ToastUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

/**答题页
 */

public class AnswerActivity extends BaseActivity {
    @BindView(R.id.ivHomePageTitleLeftBtn    )
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.tvHomePageCenterTitle     )
    TextView tvHomePageCenterTitle;
    @BindView(R.id.ivHomePageTitleRightBtn    )
    ImageView ivHomePageTitleRightBtn;
    @BindView(R.id.rvQuestion    )
    RecyclerView rvQuestion;

    /**
     * Sent with the question request, and passed on to whichever screen opens when the user
     * leaves.
     */
    private String bookId;
    /**
     * Must be present in the intent, because initListener and submitAnswers read it without a null
     * check. Its record id keys both requests, and its read pages and finish-action flag decide
     * where finishOrNavigate goes.
     */
    private ReadingAddRecordEntity addRecord;
    private AnswerQuestionAdapter questionAdapter;
    /**
     * Views inside the list header, looked up by hand in initRecyclerView because they belong to
     * the inflated header and not to the activity layout.
     */
    private ImageView ivBookIcon;
    private TextView tvBookTitle;
    private TextView tvAuthor;
    private TextView tvPublisher;
    private TextView tvStudentNum;
    /**
     * Stays null until a reply with book info arrives; finishOrNavigate then treats the total page
     * count as unknown.
     */
    private ReadingAnswerEntity.BookInfoBean bookInfo;
    private ImageView ivSubmit;
    /**
     * Asks whether the book is finished; its two buttons lead to the finish record screen or the
     * book detail screen.
     */
    private ConfirmDialog finishDialog;
    private RewardDialog rewardDialog;

    @Override
    protected void initView() {
        bookId = getIntent().getStringExtra("bookId");
        addRecord=(ReadingAddRecordEntity) getIntent().getSerializableExtra("recordEntity");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, or the required views cannot be found.
        setContentView(R.layout.act_answer);
        ButterKnife.bind(this);
        initTitle();
        initRecyclerView();
        initDialogs();
    }

    private void initTitle() {
        ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
        ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvHomePageCenterTitle.setText(R.string.answer);
        ivHomePageTitleRightBtn.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        rvQuestion.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Starts with no items; the questions arrive later through setNewData in answerCallback.
        questionAdapter = new AnswerQuestionAdapter(R.layout.item_question, null);
        rvQuestion.setAdapter(questionAdapter);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with the list as parent but not attached, so list layout params apply while the
        // adapter places the view as its header.
        View headView = layoutInflater.inflate(R.layout.head_answer, rvQuestion, false);
        questionAdapter.addHeaderView(headView);
        ivBookIcon = headView.findViewById(R.id.ivIcon);
        tvBookTitle = headView.findViewById(R.id.tvTitle);
        tvAuthor = headView.findViewById(R.id.tvAuthor);
        tvPublisher = headView.findViewById(R.id.tvPublisher);
        tvStudentNum = headView.findViewById(R.id.tvHaveStudentNum);


        View bottomView = layoutInflater.inflate(R.layout.bottom_answer, rvQuestion, false);
        questionAdapter.addFooterView(bottomView);
        ivSubmit = bottomView.findViewById(R.id.ivSubmit);
        ivSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 means the answers have not been submitted yet; after a successful submit
                // the mode is 1.
                if(questionAdapter.getDisplayMode()==0) {
                    submitAnswers();
                }else {
                    finishOrNavigate();
                }
            }
        });
    }

    private void initDialogs(){
        finishDialog = new ConfirmDialog(context);
        finishDialog.setContent("你完成了阅读吗？");
        finishDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // This screen is closed first, so Back from the next screen does not return to the
                // answered questions.
                finish();
                ReadOverRecordActivity.start(context,bookId);
            }

            @Override
            public void onCancel() {
                finish();
                Intent intent = new Intent(context,BookDetailActivity.class);
                intent.putExtra("bookId",bookId);
                startActivity(intent);
            }
        });

        rewardDialog = new RewardDialog(context);
        rewardDialog.setListener(new RewardDialog.ReadFinishDialogListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * When the record asks for a finish action and the pages read equal the book's total (for
     * example 240 of 240), the finish record screen opens directly. With fewer pages the user is
     * asked whether the book is finished, as they are when the reply carried no book info.
     * Without the flag the book detail screen opens.
     */
    private void finishOrNavigate(){
        if(addRecord.isNeedFinishAction()) {
            if(bookInfo != null && addRecord.getReadPages()==bookInfo.getTotalPages()) {
                finish();
                ReadOverRecordActivity.start(context, bookId);
            }else {
                finishDialog.show();
            }
        }else {
            finish();
            Intent intent = new Intent(context, BookDetailActivity.class);
            intent.putExtra("bookId",bookId);
            startActivity(intent);
        }
    }

    @Override
    protected void initListener() {
        // Relies on bookId and addRecord from initView and on the header views from
        // initRecyclerView, because the callback writes into those views.
        ReadingAnswerRequest answerRequest = new ReadingAnswerRequest(answerCallback, this);
        answerRequest.setParams(bookId, addRecord.getReadingRecordId(), StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(answerRequest);
    }

    private HttpOnNextListener<ReadingAnswerEntity> answerCallback = new HttpOnNextListener<ReadingAnswerEntity>() {
        @Override
        public void onNext(ReadingAnswerEntity readingAnswerEntity) {
            // A null reply leaves the list empty and the mode unchanged.
            if (readingAnswerEntity != null) {
                bookInfo = readingAnswerEntity.getBookInfo();
                if (bookInfo != null) {
                    ImageLoader.loadImage(context,bookInfo.getIconUrl(),ivBookIcon);
                    tvBookTitle.setText(bookInfo.getTitle());
                    tvAuthor.setText(StringUtils.formatAuthor(bookInfo.getAuthor()));
                    tvPublisher.setText(bookInfo.getPublisher());
                    // A percent of 35, for example, shows as "35%".
                    tvStudentNum.setText(new StringBuffer().append(bookInfo.getClassmatesReadingPercent()).append("%"));
                }
                // The mode is set before the data, so the new rows bind in answering mode.
                questionAdapter.setDisplayMode(0);
                questionAdapter.setNewData(readingAnswerEntity.getQuestions());
            }

        }
    };

    /**
     * Runs two passes over the adapter items. The first checks that every question has at least
     * one checked option. The second builds the answer list and sends it. Positions where getItem
     * returns null are skipped in both passes. With no questions at all, the check passes and an
     * empty list is submitted.
     */
    private void submitAnswers(){
        boolean success=true;
        for(int i=0;i<questionAdapter.getItemCount();i++){
            ReadingAnswerEntity.QuestionsBean item = (ReadingAnswerEntity.QuestionsBean) questionAdapter.getItem(i);
            if(item!=null){
                List<ReadingAnswerEntity.QuestionsBean.QuestionOptionsBean> options = item.getQuestionOptions();
                boolean isSelect=false;
                for(int j=0;j<options.size();j++){
                    if(options.get(j).isChecked()) {
                        isSelect = true;
                    }
                }
                // A single question with no checked option blocks the whole submit, but the loop
                // still goes on to the end.
                if(!isSelect){
                    success=false;
                }
            }
        }
        if(success){
            List<AnswersEntity> answers=new ArrayList<>();
            for(int i=0;i<questionAdapter.getItemCount();i++){
                ReadingAnswerEntity.QuestionsBean item = (ReadingAnswerEntity.QuestionsBean) questionAdapter.getItem(i);
                if(item!=null){
                    String id = item.getQuestionId();
                    List<ReadingAnswerEntity.QuestionsBean.QuestionOptionsBean> options = item.getQuestionOptions();
                    for(int j=0;j<options.size();j++){
                        ReadingAnswerEntity.QuestionsBean.QuestionOptionsBean optionsBean = options.get(j);
                        if(optionsBean.isChecked()){
                            // Each checked option becomes its own entry. For example, a question
                            // at index 2 with two checked options yields two entries that share
                            // the question id and index 2.
                            answers.add(new AnswersEntity(id,optionsBean.getQuestionOptionId(),i));
                        }
                    }
                }
            }
            SubmitAnswersRequest submitAnswersRequest = new SubmitAnswersRequest(submitCallback, this);
            submitAnswersRequest.setParams(addRecord.getReadingRecordId(), answers, StudentApplication.getInstance().getLoginUser().getToken());
            com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(submitAnswersRequest);
        }else {
            // Nothing is sent, and the user stays on the list to finish answering.
            ToastUtils.show("有剩余题目未答题，请继续答题！");
        }

    }

    private HttpOnNextListener<ReadingSendAnswerEntity> submitCallback = new HttpOnNextListener<ReadingSendAnswerEntity>() {
        @Override
        public void onNext(ReadingSendAnswerEntity readingSendAnswerEntity) {
            if(readingSendAnswerEntity!=null){
                // Switching to mode 1 and then notifying makes every row rebind in results mode.
                // The new button image marks that the next tap leaves through finishOrNavigate.
                questionAdapter.setDisplayMode(1);
                questionAdapter.notifyDataSetChanged();
                ivSubmit.setImageResource(R.drawable.analysis_know_btn);
                int giveSun=readingSendAnswerEntity.getTestSunNum();
                // The reward dialog shows only for a positive count; zero or a negative count
                // shows nothing.
                if(giveSun>0){
                    rewardDialog.setData(giveSun,readingSendAnswerEntity.getDisplayMessage(),RewardDialog.TYPE_TEST_SUN);
                    rewardDialog.show();
                }
            }
        }
    };
}
