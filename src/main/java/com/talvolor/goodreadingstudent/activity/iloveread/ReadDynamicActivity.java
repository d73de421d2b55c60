/*
 * Lists the class's reading activities page by page, with pull-to-refresh and loading of more
 * items at the end of the list. onRefresh resets pageIndex to 1, and requestPage sends pageSize,
 * pageIndex and the login token. listCallback replaces the list on page 1 and appends the reply on
 * later pages. The noMoreData flag, set from each reply's size, decides whether the next load-more
 * fetches another page or ends loading. On error the page number is rolled back, so a retry asks
 * for the same page again.
 */
package com.talvolor.goodreadingstudent.activity.iloveread;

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
import com.talvolor.goodreadingstudent.http.api.ClassReadActivityRequest;
import com.talvolor.goodreadingstudent.adapter.ClassReadBottomDynamicViewAdapter;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.ReadingClassReadActivityEntity;
import com.talvolor.goodreadingstudent.entity.ReadingOutSideReadingEntity;
import com.talvolor.goodreadingstudent.utils.DensityUtils;
import com.talvolor.goodreadingstudent.utils.decoration.MarginItemDecoration;
import com.talvolor.goodreadingstudent.utils.decoration.SpaceItemDecoration;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

public class ReadDynamicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tvHomePageCenterTitle    )
    TextView tvHomePageCenterTitle;
    @BindView(R.id.ivHomePageTitleLeftBtn    )
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.ivHomePageTitleRightBtn    )
    ImageView ivHomePageTitleRightBtn;
    @BindView(R.id.srlClassDynamicPull    )
    SwipeRefreshLayout srlClassDynamicPull;
    @BindView(R.id.rvClassReadDynamic    )
    RecyclerView rvClassReadDynamic;


    /**
     * Items requested per page; a reply shorter than this is taken as the last page.
     */
    private int pageSize=20;
    /**
     * One-based index of the page most recently requested.
     */
    private int pageIndex;
    private boolean noMoreData;
    ClassReadBottomDynamicViewAdapter adapter;

    /**
     * Opens the screen; no extras are needed because the request uses only the login token.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, ReadDynamicActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        pageIndex=1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_read_dynamic);
        ButterKnife.bind(this);
        initTitle();
        initRecyclerView();
    }

    private void initTitle(){
        tvHomePageCenterTitle.setText("班级阅读动态");
        ivHomePageTitleRightBtn.setVisibility(View.GONE);
        ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
        ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecyclerView(){
        srlClassDynamicPull.setOnRefreshListener(this);

        rvClassReadDynamic.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        rvClassReadDynamic.addItemDecoration(new MarginItemDecoration(0, DensityUtils.dp2px(10f),0,0));
        rvClassReadDynamic.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(15f),LinearLayoutManager.VERTICAL,0));

        adapter = new ClassReadBottomDynamicViewAdapter(R.layout.item_iloveread_bottomview_adapter,null,1);

        // The adapter is bound to the list before load-more is set up, which the load-more
        // listener below also registers against.
        adapter.bindToRecyclerView(rvClassReadDynamic);
        adapter.disableLoadMoreIfNotFullPage();
        // Posted so the first refresh starts after the layout is attached, letting the spinner
        // show while page 1 loads.
        srlClassDynamicPull.post(new Runnable() {//延时加载
            @Override
            public void run() {
                srlClassDynamicPull.setRefreshing(true);
                onRefresh();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (noMoreData) {//已经加载完成，没有更多数据
                    adapter.loadMoreEnd();
                }else {
                    // The page number is raised before the request; onError lowers it again if the
                    // request fails.
                    pageIndex++;
                    requestPage();
                }
            }
        },rvClassReadDynamic);
    }

    private void requestPage(){
        ClassReadActivityRequest classReadActivityRequest = new ClassReadActivityRequest(listCallback, this);
        classReadActivityRequest.setParams(pageSize, pageIndex, StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(classReadActivityRequest);
    }

    @Override
    protected void initListener() {

    }

    private HttpOnNextListener<ReadingClassReadActivityEntity> listCallback = new HttpOnNextListener<ReadingClassReadActivityEntity>() {
        @Override
        public void onNext(ReadingClassReadActivityEntity readingClassReadActivityEntity) {
            if (srlClassDynamicPull.isRefreshing()){//如果正在刷新
                srlClassDynamicPull.setRefreshing(false);
            }
            // Called on every reply so the load-more footer leaves its loading state, even when
            // the reply is null.
            adapter.loadMoreComplete();//加载完毕

            if(readingClassReadActivityEntity!=null){
                List<ReadingOutSideReadingEntity.ClassReadActivitiesBean> readActivitiesBeans = readingClassReadActivityEntity.getClassActivities();
                // With a page size of 20, a reply of 13 items sets noMoreData. A reply of exactly
                // 20 leaves it false, so one more request is made, which may come back empty.
                if (readActivitiesBeans != null && readActivitiesBeans.size()>=pageSize) {
                    noMoreData = false;
                } else {//已经加载完成，没有更多数据
                    noMoreData = true;
                }

                // Page 1 replaces the whole list, so a refresh drops pages loaded earlier.
                if (pageIndex == 1) {//刷新适配器
                    adapter.setNewData(readActivitiesBeans);
                } else if (readActivitiesBeans != null) {//更新适配器
                    adapter.addData(readActivitiesBeans);
                }
            }
            // Set after a reply, so when the list is still empty it shows the empty layout instead
            // of a blank area.
            adapter.setEmptyView(R.layout.item_empty);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (srlClassDynamicPull.isRefreshing()){//如果正在刷新
                srlClassDynamicPull.setRefreshing(false);
            }
            // Page 1 is never rolled back, because a refresh always asks for page 1.
            if (pageIndex > 1) {//加载失败时回退页码，重试时请求同一页
                pageIndex--;
            }
            adapter.loadMoreFail();
        }
    };

    @Override
    public void onRefresh() {
        // Resets paging so the reply replaces the list instead of appending to it.
        pageIndex = 1;
        requestPage();
    }
}
