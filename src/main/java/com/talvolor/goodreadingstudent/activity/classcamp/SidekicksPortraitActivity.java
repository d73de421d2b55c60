/*
 * Lists the logged-in student's classmates in a grid that switches between a two-column
 * large-portrait layout and a four-column small-avatar layout. Each switch swaps the layout
 * manager, the adapter and the spacing decoration together. One network callback fills both
 * adapters with the same list, so either layout is current. Data is fetched when the screen opens
 * and on pull-to-refresh, and tapping a classmate opens StudentHomeActivity with that member's id
 * and name.
 */
package com.talvolor.goodreadingstudent.activity.classcamp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.adapter.SidekicksPortraitAdapter;
import com.talvolor.goodreadingstudent.adapter.SidekicksPortraitAvatarAdapter;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.ClassmateClassmatesEntity;
import com.talvolor.goodreadingstudent.http.request.ClassmatesRequest;
import com.talvolor.goodreadingstudent.utils.DensityUtils;
import com.talvolor.goodreadingstudent.utils.decoration.GridSpacingItemDecoration;
import com.talvolor.goodreadingstudent.utils.decoration.MarginItemDecoration;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

public class SidekicksPortraitActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	@BindView(R.id.ivHomePageTitleLeftBtn)
	ImageView ivHomePageTitleLeftBtn;
	@BindView(R.id.tvHomePageCenterTitle)
	TextView tvHomePageCenterTitle;
	@BindView(R.id.ivHomePageTitleRightBtn)
	ImageView ivHomePageTitleRightBtn;
	@BindView(R.id.srlSidekicks)
	SwipeRefreshLayout srlSidekicks;
	@BindView(R.id.rvSidekicks)
	RecyclerView rvSidekicks;

	// 大图模式下使用的间距装饰，切换到小图时移除
	private GridSpacingItemDecoration spacingItemDecoration;

	// 保存不同的Adapter
	private SidekicksPortraitAdapter bigPortraitAdapter;
	private SidekicksPortraitAvatarAdapter smallPortraitAdapter;

	// 显示模式，0=大图 1=小图
	private int viewMode;

	@Override
	protected void initView() {
		viewMode = 1;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.act_sidekicks_portrait);
		ButterKnife.bind(this);
		initTitleBar();

		// This left margin stays in place for both layouts; only the spacing decoration below is
		// added and removed.
		rvSidekicks.addItemDecoration(new MarginItemDecoration(DensityUtils.dp2px(12f), 0, 0, 0));
		spacingItemDecoration = new GridSpacingItemDecoration(2, DensityUtils.dp2px(11f),
				DensityUtils.dp2px(5f), DensityUtils.dp2px(10f), DensityUtils.dp2px(10f));
		// Both adapters are created once and start empty; the classmates callback fills them.
		bigPortraitAdapter = new SidekicksPortraitAdapter(R.layout.item_sidekick_portrait_big, null);
		smallPortraitAdapter = new SidekicksPortraitAvatarAdapter(R.layout.item_sidekick_portrait_small, null);

		srlSidekicks.setOnRefreshListener(this);
		// Posted so that the first load, with the spinner shown, starts after initData has
		// returned rather than inside it.
		srlSidekicks.post(new Runnable() {
			@Override
			public void run() {
				srlSidekicks.setRefreshing(true);
				onRefresh();
			}
		});
	}

	private void initTitleBar() {
		ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
		ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SidekicksPortraitActivity.this.finish();
			}
		});
		tvHomePageCenterTitle.setText("小伙伴们");
		// The right title button is the layout toggle; toggleLayout sets its icon.
		ivHomePageTitleRightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleLayout();
			}
		});
	}

	/**
	 * Needs initData to have created both adapters and spacingItemDecoration. Starting from
	 * viewMode 1, as set in initView, the first call takes the else branch: mode 0, two columns,
	 * the big adapter, and the spacing decoration added.
	 */
	private void toggleLayout() {
		if(viewMode == 0) {
			viewMode = 1;
			ivHomePageTitleRightBtn.setImageResource(R.drawable.friends_head_portrait_again_cut);
			rvSidekicks.setLayoutManager(new GridLayoutManager(context, 4));
			rvSidekicks.setAdapter(smallPortraitAdapter);
			// Removing the spacing here keeps repeated switches to the big layout from adding it
			// more than once.
			rvSidekicks.removeItemDecoration(spacingItemDecoration);
			smallPortraitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					// The clicked classmate is read from this adapter's own list, which was filled
					// from the same response as the other adapter.
					String memberId = ((ClassmateClassmatesEntity.ClassmatesBean) smallPortraitAdapter.getData().get(position)).getMemberId();
					String name = ((ClassmateClassmatesEntity.ClassmatesBean) smallPortraitAdapter.getData().get(position)).getName();
					Intent intent = new Intent(context, StudentHomeActivity.class);
					intent.putExtra("memberId", memberId);
					intent.putExtra("name", name);
					startActivity(intent);
				}
			});
		} else {
			viewMode = 0;
			ivHomePageTitleRightBtn.setImageResource(R.drawable.friends_head_portrait_cut);
			rvSidekicks.setLayoutManager(new GridLayoutManager(context, 2));
			rvSidekicks.setAdapter(bigPortraitAdapter);
			rvSidekicks.addItemDecoration(spacingItemDecoration);
			bigPortraitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					String memberId = ((ClassmateClassmatesEntity.ClassmatesBean) bigPortraitAdapter.getData().get(position)).getMemberId();
					String name = ((ClassmateClassmatesEntity.ClassmatesBean) bigPortraitAdapter.getData().get(position)).getName();
					Intent intent = new Intent(context, StudentHomeActivity.class);
					intent.putExtra("memberId", memberId);
					intent.putExtra("name", name);
					startActivity(intent);
				}
			});
		}
	}

	@Override
	protected void initListener() {
		// Chooses the starting layout by toggling once from viewMode 1.
		toggleLayout();
	}

	@Override
	public void onRefresh() {
		requestClassmates();
	}


	private void requestClassmates() {
		ClassmatesRequest classmatesRequest = new ClassmatesRequest(classmatesCallback, this);
		classmatesRequest.setParams(StudentApplication.getInstance().getLoginUser().getToken());
		com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(classmatesRequest);
	}

	private HttpOnNextListener<ClassmateClassmatesEntity> classmatesCallback =
			new HttpOnNextListener<ClassmateClassmatesEntity>() {
				@Override
				public void onNext(ClassmateClassmatesEntity classmateClassmatesEntity) {
					// The spinner is stopped before the null check, so it also stops when the
					// entity is null.
					if(srlSidekicks.isRefreshing()) srlSidekicks.setRefreshing(false);
					if(classmateClassmatesEntity != null) {
						List<ClassmateClassmatesEntity.ClassmatesBean> classmates =
								classmateClassmatesEntity.getClassmates();
						// Both adapters get the same list, so toggling shows current data without
						// another request. A null entity keeps the previous lists.
						smallPortraitAdapter.setNewData(classmates);
						bigPortraitAdapter.setNewData(classmates);
					}
				}

				@Override
				public void onError(Throwable e) {
					super.onError(e);
					// On failure the spinner stops and both adapters keep what they showed before.
					if(srlSidekicks.isRefreshing()) srlSidekicks.setRefreshing(false);
				}
			};
}
