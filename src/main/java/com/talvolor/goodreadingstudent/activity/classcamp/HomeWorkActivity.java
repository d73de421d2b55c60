/*
 * Shows today's homework. One request fills the question list, the check-in time, a publisher line
 * and the avatars of students who finished. When there is no homework, it shows an empty panel
 * that opens HomeWorkInputActivity. Both panels stay hidden until the response arrives. Each
 * answer change re-evaluates the commit button, which is clickable only while at least one item is
 * finished. Commit sends the ids of the finished items together with homeworkId.
 */
package com.talvolor.goodreadingstudent.activity.classcamp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.http.request.HomeWorkSubmitRequest;
import com.talvolor.goodreadingstudent.http.request.HomeWorkTodayRequest;
import com.talvolor.goodreadingstudent.adapter.HomeWorkAvatarAdapter;
import com.talvolor.goodreadingstudent.adapter.HomeWorkQuestionAdapter;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.HomeworkTodayEntity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.utils.decoration.MarginItemDecoration;
import com.talvolor.goodreadingstudent.utils.DensityUtils;
import com.talvolor.goodreadingstudent.utils.ToastUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

/** 作业详情页面 */
public class HomeWorkActivity extends BaseActivity {

	private HomeWorkQuestionAdapter questionAdapter; //题目列表
	private HomeWorkAvatarAdapter avatarAdapter;//头像列表
	/**
	 * These three fields are filled by showHomework from the response and stay null until it
	 * arrives. They are later passed on as extras or as submit parameters.
	 */
	private String lastContent;
	private String demoContent;
	private String homeworkId;

	@BindView(R.id.ivHomePageTitleLeftBtn)
	ImageView ivHomePageTitleLeftBtn;
	@BindView(R.id.ivHomePageTitleRightBtn)
	ImageView ivHomePageTitleRightBtn;
	@BindView(R.id.tvHomePageCenterTitle)
	TextView tvHomePageCenterTitle;
	@BindView(R.id.llEmpty)
	LinearLayout llEmpty;
	@BindView(R.id.llDetail)
	LinearLayout llDetail;
	@BindView(R.id.tvCheckintime)
	TextView tvCheckintime;
	@BindView(R.id.ivCommit)
	ImageView ivCommit;
	@BindView(R.id.rvHomeWork)
	RecyclerView rvHomeWork;
	@BindView(R.id.rvAvatar)
	RecyclerView rvAvatar;
	@BindView(R.id.tvContent)
	TextView tvContent;


	@Override
	protected void initView() {

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.act_home_work);
		ButterKnife.bind(HomeWorkActivity.this);

		// Hides both panels so that neither appears before the response decides which one applies.
		llEmpty.setVisibility(View.GONE);
		llDetail.setVisibility(View.GONE);

		setupTitleBar();
		setupListeners();
		setupRecyclerViews();
	}

	/** 设置顶部的标题栏 */
	private void setupTitleBar() {
		ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
		ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				HomeWorkActivity.this.finish();
			}
		});
		tvHomePageCenterTitle.setText(R.string.home_work_detail);
		ivHomePageTitleRightBtn.setVisibility(View.GONE);
	}

	/** 设置控件的点击监听事件 */
	private void setupListeners() {
		llEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Sends demoContent and lastContent as extras. They are set only after a response,
				// which is also what makes this panel visible.
				Intent intent=new Intent(context,HomeWorkInputActivity.class);
				intent.putExtra("demoContent",demoContent);
				intent.putExtra("lastContent",lastContent);
				startActivity(intent);
			}
		});
		ivCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				submitHomework();
			}
		});
	}

	/** 设置两个列表 */
	private void setupRecyclerViews() {
		rvHomeWork.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		questionAdapter = new HomeWorkQuestionAdapter(R.layout.item_home_work_question,null);
		questionAdapter.setMode(0);
		questionAdapter.setListener(new HomeWorkQuestionAdapter.OnAnswerChangedListener() {
			@Override
			public void onAnswerChanged() {
				// Every answer change rescans the items of all questions to set the commit button.
				updateCommitButton(questionAdapter.getData());
			}
		});
		rvHomeWork.setAdapter(questionAdapter);

		rvAvatar.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		avatarAdapter = new HomeWorkAvatarAdapter(R.layout.item_home_work_avatar,null);
		rvAvatar.setAdapter(avatarAdapter);
		rvAvatar.addItemDecoration(new MarginItemDecoration(DensityUtils.dp2px(12f), 0, 0, 0));
	}

	@Override
	protected void initListener() {
		// The callback fills questionAdapter and avatarAdapter, so both must already exist when
		// the response arrives.
		requestToday();
	}

	/** 请求今日的作业 */
	private void requestToday() {
		HomeWorkTodayRequest todayRequest=new HomeWorkTodayRequest(todayCallback,this);
		todayRequest.setParams(StudentApplication.getInstance().getLoginUser().getToken());
		com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(todayRequest);
	}

	private HttpOnNextListener<HomeworkTodayEntity> todayCallback = new HttpOnNextListener<HomeworkTodayEntity>() {
		@Override
		public void onNext(HomeworkTodayEntity homeworkTodayEntity) {
			showHomework(homeworkTodayEntity);
		}
	};

	/** 展示作业数据 */
	private void showHomework(HomeworkTodayEntity entity) {
		// A null response leaves both panels hidden and the stored fields unchanged.
		if (entity != null) {
			demoContent=entity.getDemoContent();
			lastContent=entity.getLastContent();
			homeworkId=entity.getHomeworkId();

			List<HomeworkTodayEntity.HomeworksBean> homeworks = entity.getHomeworks();
			// A non-empty homework list shows the detail panel, while a null or empty list shows
			// the empty panel.
			if (homeworks != null && homeworks.size() > 0) {
				//显示作业内容
				llEmpty.setVisibility(View.GONE);
				llDetail.setVisibility(View.VISIBLE);

				tvCheckintime.setText(entity.getCheckintime());
				ivCommit.setImageResource(R.drawable.work_detail_submit);
				// Commit starts disabled. setOnClickListener in setupListeners made the view
				// clickable, so this call has to come after it.
				ivCommit.setClickable(false);
				questionAdapter.setNewData(homeworks);

				List<HomeworkTodayEntity.FinishedStudentsBean> finishedStudents = entity.getFinishedStudents();
				// A null finished list counts as 0, so the text still shows a count.
				int finishedCount = finishedStudents != null ? finishedStudents.size() : 0;
				tvContent.setText(new StringBuffer()
						.append("今日作业信息由【").append(entity.getPublisher())
						.append("】上传，").append(finishedCount).append("位同学已完成：")
				);
				avatarAdapter.setNewData(finishedStudents);
			} else {
				//显示空白页面
				llEmpty.setVisibility(View.VISIBLE);
				llDetail.setVisibility(View.GONE);
			}
		}
	}

	/** 刷新提交按钮 */
	private void updateCommitButton(List<HomeworkTodayEntity.HomeworksBean> list) {
		// Enabled when any item of any question is finished. For example, questions with items
		// [false, false] and [false, true] enable it, while all-false items or no items disable
		// it.
		boolean isCommittable = false;
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				List<HomeworkTodayEntity.HomeworksBean.ItemsBean> items = list.get(i).getItems();
				if (items == null) {
					continue;
				}
				for (int j = 0; j < items.size(); j++) {
					if (items.get(j).isIsFinished() == true) {
						isCommittable = true;
					}
				}
			}
		}

		if (isCommittable) {
			ivCommit.setImageResource(R.drawable.work_detail_submit_active);
			ivCommit.setClickable(true);
		} else {
			ivCommit.setImageResource(R.drawable.work_detail_submit);
			ivCommit.setClickable(false);
		}
	}

	/** 提交作业 */
	private void submitHomework() {
		List<String> homeworkItemIds = new ArrayList<>();
		// Walks the adapter's questions and collects the id of every finished item, skipping
		// questions that have no item list.
		for (int i = 0; i < questionAdapter.getItemCount(); i++) {
			HomeworkTodayEntity.HomeworksBean homeworksBean = questionAdapter.getItem(i);
			List<HomeworkTodayEntity.HomeworksBean.ItemsBean> items = homeworksBean.getItems();
			if (items == null) {
				continue;
			}
			for (int j = 0; j < items.size(); j++) {
				HomeworkTodayEntity.HomeworksBean.ItemsBean itemsBean = items.get(j);
				if (itemsBean.isIsFinished()==true) {
					homeworkItemIds.add(itemsBean.getHomeworkItemId());
				}
			}
		}

		HomeWorkSubmitRequest submitRequest=new HomeWorkSubmitRequest(submitCallback,this);
		// Sends homeworkId, the collected ids and the user's token. Success only shows a toast and
		// leaves the page and the button as they are.
		submitRequest.setParams(homeworkId,homeworkItemIds,StudentApplication.getInstance().getLoginUser().getToken());
		com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(submitRequest);
	}
	private HttpOnNextListener<StudentLoginEntity> submitCallback = new HttpOnNextListener<StudentLoginEntity>() {
		@Override
		public void onNext(StudentLoginEntity studentLoginEntity) {
			ToastUtils.show("作业提交成功！");
		}
	};
}
