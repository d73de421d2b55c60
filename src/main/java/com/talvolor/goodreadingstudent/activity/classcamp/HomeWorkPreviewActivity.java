/*
 * Shows the homework preview returned by the server and lets the student publish it. It reads the
 * typed text and the HomeworkPreviewEntity from the Intent and lists the entity's homework
 * questions in a vertical RecyclerView. On submit it sends the original text with the login token
 * through HomeworkAddRequest. A non-null response shows a RewardDialog with the earned star count,
 * and confirming the dialog finishes activities back to HomePageActivity.
 */
package com.talvolor.goodreadingstudent.activity.classcamp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.AppManager;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.activity.HomePageActivity;
import com.talvolor.goodreadingstudent.adapter.HomeWorkQuestionAdapter;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.HomeworkAddEntity;
import com.talvolor.goodreadingstudent.entity.HomeworkPreviewEntity;
import com.talvolor.goodreadingstudent.http.request.HomeworkAddRequest;
import com.talvolor.goodreadingstudent.ui.RewardDialog;
import com.talvolor.goodreadingstudent.utils.DateUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HomeWorkPreviewActivity extends BaseActivity {
	@BindView(R.id.ivHomePageTitleLeftBtn)
	ImageView ivHomePageTitleLeftBtn;
	@BindView(R.id.tvHomePageCenterTitle)
	TextView tvHomePageCenterTitle;
	@BindView(R.id.ivHomePageTitleRightBtn)
	ImageView ivHomePageTitleRightBtn;
	@BindView(R.id.tvCheckintime)
	TextView tvCheckintime;
	@BindView(R.id.rvHomeWork)
	RecyclerView rvHomeWork;
	@BindView(R.id.ivBack)
	ImageView ivBack;
	@BindView(R.id.ivSubmit)
	ImageView ivSubmit;

	private HomeWorkQuestionAdapter questionAdapter;
	/**
	 * The raw text from the input screen. This text, not the previewed entity, is what gets
	 * submitted.
	 */
	private String content;
	/**
	 * Must be present, because initRecyclerView calls getHomeworks() on it without a null check.
	 * HomeWorkInputActivity starts this screen only with a non-null entity.
	 */
	private HomeworkPreviewEntity homework;

	@Override
	protected void initView() {
		Intent intent = getIntent();
		content = intent.getStringExtra("content");
		homework = (HomeworkPreviewEntity) intent.getSerializableExtra("homework");
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.act_home_work_preview);
		ButterKnife.bind(this);
		initTitleBar();

		String dateString = DateUtils.format(new Date(), new SimpleDateFormat("yyyy年MM月dd日 E", Locale.getDefault()));
		tvCheckintime.setText(dateString);

		initRecyclerView();

		// Like the title back button, this only closes the screen; nothing is submitted.
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ivSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitHomework();
			}
		});
	}

	private void initTitleBar() {
		ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
		ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvHomePageCenterTitle.setText(R.string.home_work_preview);
		ivHomePageTitleRightBtn.setVisibility(View.GONE);
	}

	private void initRecyclerView() {
		rvHomeWork.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		// The adapter starts with no data and is filled from homework right after it is attached.
		questionAdapter = new HomeWorkQuestionAdapter(R.layout.item_home_work_question, null);
		questionAdapter.setMode(1);
		rvHomeWork.setAdapter(questionAdapter);
		questionAdapter.setNewData(homework.getHomeworks());
	}

	@Override
	protected void initListener() {

	}

	private void submitHomework() {
		HomeworkAddRequest addRequest = new HomeworkAddRequest(submitCallback, this);
		// Only the text and the token are sent; the preview entity is used for display alone.
		addRequest.setParams(content, StudentApplication.getInstance().getLoginUser().getToken());
		com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(addRequest);
	}

	private HttpOnNextListener<HomeworkAddEntity> submitCallback = new HttpOnNextListener<HomeworkAddEntity>() {
		@Override
		public void onNext(HomeworkAddEntity homeworkAddEntity) {
			// A null result shows nothing and leaves the screen open.
			if(homeworkAddEntity != null) {
				RewardDialog successDialog = new RewardDialog(context);
				successDialog.setData(homeworkAddEntity.getStarNum(), "恭喜您作业发布成功！", RewardDialog.TYPE_STAR);
				successDialog.setListener(new RewardDialog.ReadFinishDialogListener() {
					@Override
					public void onConfirm() {
						// Confirming returns to HomePageActivity through AppManager; cancelling
						// does nothing here.
						AppManager.getInstance().finishToActivity(HomePageActivity.class.getSimpleName(), true);
					}

					@Override
					public void onCancel() {
					}
				});
				successDialog.show();
			}
		}
	};
}
