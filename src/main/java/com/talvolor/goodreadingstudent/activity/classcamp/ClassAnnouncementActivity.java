/*
 * Lists class announcements or message-center entries page by page, with pull-to-refresh and
 * load-more at the end of the list. The "mType" extra picks the title. onRefresh resets to page 1,
 * and each scroll to the end requests the next page through requestMessages. The shared callback
 * replaces or appends the data and decides whether more pages remain, so pageIndex, pageSize and
 * isLastPage are state shared by the refresh, load-more and callback paths.
 */
package com.talvolor.goodreadingstudent.activity.classcamp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.http.request.MessageListRequest;
import com.talvolor.goodreadingstudent.adapter.ClassAnnouncementAdapter;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.StudentMessageCenterEntity;
import com.talvolor.goodreadingstudent.utils.decoration.MarginItemDecoration;
import com.talvolor.goodreadingstudent.utils.decoration.SpaceItemDecoration;
import com.talvolor.goodreadingstudent.utils.DensityUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

public class ClassAnnouncementActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

	private ClassAnnouncementAdapter adapter;

	private int messageType; //1:消息中心；其他:班级公告
	private int pageIndex;//页码
	private int pageSize;//请求多少条数据
	/**
	 * Set from each response: it is true when a page returned fewer than pageSize items, and that
	 * stops further load-more requests.
	 */
	private boolean isLastPage;//是否是最后一页了

	@BindView(R.id.ivHomePageTitleLeftBtn)
	ImageView ivHomePageTitleLeftBtn;
	@BindView(R.id.ivHomePageTitleRightBtn)
	ImageView ivHomePageTitleRightBtn;
	@BindView(R.id.tvHomePageCenterTitle)
	TextView tvHomePageCenterTitle;
	@BindView(R.id.srlRefresh)
	SwipeRefreshLayout srlRefresh;
	@BindView(R.id.rvClassAnnouncement)
	RecyclerView rvClassAnnouncement;

	public static void start(Context context,int type) {
		Intent intent=new Intent(context,ClassAnnouncementActivity.class);
		intent.putExtra("mType",type);
		context.startActivity(intent);
	}

	@Override
	protected void initView() {
		// A missing extra falls back to 1. These values must be set before setupTitleBar reads
		// messageType and before the first request sends pageIndex and pageSize.
		messageType=getIntent().getIntExtra("mType",1);
		pageIndex = 1;
		pageSize = 20;

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.act_class_announcement);
		ButterKnife.bind(ClassAnnouncementActivity.this);

		setupTitleBar();
		setupRecyclerView();

		srlRefresh.setOnRefreshListener(this);
		// Posting delays the first load until the layout is attached. onRefresh is then called
		// directly because setRefreshing(true) does not notify the refresh listener.
		srlRefresh.post(new Runnable() {
					@Override
					public void run() {
						srlRefresh.setRefreshing(true);
						onRefresh();
					}
				});
	}

	/** 设置顶部标题栏 */
	private void setupTitleBar() {
		if (messageType == 1) {
			tvHomePageCenterTitle.setText("消息中心");
		} else {
			tvHomePageCenterTitle.setText("班级公告");
		}
		ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
		ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ClassAnnouncementActivity.this.finish();
			}
		});
		ivHomePageTitleRightBtn.setVisibility(View.GONE);
	}

	/** 设置列表 */
	private void setupRecyclerView() {
		adapter = new ClassAnnouncementAdapter(R.layout.item_classannouncement,null);
		rvClassAnnouncement.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		rvClassAnnouncement.addItemDecoration(new MarginItemDecoration(0, DensityUtils.dp2px(11f), 0, 0));
		rvClassAnnouncement.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(11f), LinearLayoutManager.VERTICAL, 2));
		adapter.bindToRecyclerView(rvClassAnnouncement);
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// Example: page 1 returned 20 of 20 items, so page 2 is requested. If page 2
				// returns 7 items, the next trigger only ends load-more.
				if (isLastPage) {
					adapter.loadMoreEnd();
				} else {
					pageIndex += 1;
					requestMessages();
				}
			}
		}, rvClassAnnouncement);
		adapter.disableLoadMoreIfNotFullPage();
	}

	@Override
	protected void initListener() {

	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes the callback replace the list instead of appending to it.
		pageIndex = 1;
		requestMessages();
	}

	/** 请求消息列表 */
	private void requestMessages() {
		MessageListRequest messageRequest=new MessageListRequest(messageCallback,this);
		messageRequest.setParams(StudentApplication.getInstance().getLoginUser().getToken(),pageSize,pageIndex);
		com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(messageRequest);
	}

	private HttpOnNextListener<StudentMessageCenterEntity> messageCallback = new HttpOnNextListener<StudentMessageCenterEntity>() {
		@Override
		public void onNext(StudentMessageCenterEntity messageCenterEntity) {
			// Stops the pull spinner and the load-more footer, whichever of the two started this
			// request.
			if (srlRefresh.isRefreshing()) {
				srlRefresh.setRefreshing(false);
			}
			adapter.loadMoreComplete();
			if (messageCenterEntity != null) {
				List<StudentMessageCenterEntity.MessagesBean> news = messageCenterEntity.getMessages();
				// A null list or a short page marks the end. With pageSize 20, a page of 20 items
				// keeps paging, while 19 items or none stop it.
				if (news == null || news.size() < pageSize) {
					isLastPage = true;
				} else {
					isLastPage = false;
				}
				// Page 1 replaces all the data, even when the list is null. Later pages are
				// appended only when their list is not null.
				if (pageIndex == 1) {
					adapter.setNewData(news);
				} else if (news != null) {
					adapter.addData(news);
				}
			}
			adapter.setEmptyView(R.layout.item_empty);
		}

		@Override
		public void onError(Throwable e) {
			super.onError(e);
			if (srlRefresh.isRefreshing()) {
				srlRefresh.setRefreshing(false);
			}
			// Steps a failed later page back so the next load-more requests it again. For example,
			// if page 3 fails, pageIndex returns to 2 and the retry raises it to 3.
			if (pageIndex > 1) pageIndex--;
			adapter.loadMoreFail();
		}
	};
}
