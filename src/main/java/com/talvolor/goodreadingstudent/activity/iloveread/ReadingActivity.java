/*
 * Lists a student's reading records page by page, with pull-to-refresh and load-more. memberId and
 * name come from the intent, and the title shows a fixed string for the logged-in user's own
 * records or the student's name otherwise. Each page is requested with pageSize, pageIndex, token
 * and memberId. requestCallback replaces the list on page 1, appends on later pages and sets
 * noMoreData when a page comes back short, while onError rolls pageIndex back. Tapping an item
 * opens book detail; tapping its child view opens the record editor.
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
import com.talvolor.goodreadingstudent.api.request.LoadReadingRecordsRequest;
import com.talvolor.goodreadingstudent.activity.homepage.BookDetailActivity;
import com.talvolor.goodreadingstudent.adapter.ReadingAdapter;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.ReadingReadingRecordsEntity;
import com.talvolor.goodreadingstudent.utils.decoration.SpaceItemDecoration;
import com.talvolor.goodreadingstudent.utils.DensityUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

/**
 * Description: [ 阅读记录 ]
 */

public class ReadingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvHomePageCenterTitle;
    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivHomePageTitleRightBtn;

    @BindView(R.id.srlPull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.rvReading)
    RecyclerView rvReading;

    private String studentName;
    private String memberId;
    /**
     * Set when the last page came back with fewer than pageSize items or none; the load-more
     * listener then ends paging instead of requesting.
     */
    private boolean noMoreData;
    /**
     * pageIndex is 1-based and starts at 1; pageSize is 20; both are set in initView.
     */
    private int pageSize, pageIndex;

    private ReadingAdapter adapter;

    private HttpOnNextListener requestCallback = new HttpOnNextListener<ReadingReadingRecordsEntity>() {
        @Override
        public void onNext(ReadingReadingRecordsEntity bean) {
            // Stops both the pull spinner and the load-more footer on every successful response,
            // whichever one triggered the request.
            if (srlPull.isRefreshing()) {
                srlPull.setRefreshing(false);
            }
            adapter.loadMoreComplete();
            if (bean != null) {
                List<ReadingReadingRecordsEntity.ReadingBooksBean> readingBooks = bean.getReadingBooks();
                // With pageSize 20, a page of 12 items or a null list ends paging, while exactly
                // 20 items keeps it open for one more request.
                if (readingBooks==null || readingBooks.size() < pageSize) {
                    noMoreData = true;
                } else {
                    noMoreData = false;
                }

                // Page 1, including after a refresh, replaces the list; later pages append,
                // skipping a null list.
                if (pageIndex==1) {
                    adapter.setNewData(readingBooks);
                } else if (readingBooks != null) {
                    adapter.addData(readingBooks);
                }
            }
            // Layout the adapter shows while the list holds no items.
            adapter.setEmptyView(R.layout.item_empty);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (srlPull.isRefreshing()) {
                srlPull.setRefreshing(false);
            }
            // Undoes the increment made by load-more so a retry asks for the same page, e.g. a
            // failed page 3 sets pageIndex back to 2 and the next load-more requests 3 again; page
            // 1 is left as is.
            if (pageIndex > 1) pageIndex--;
            adapter.loadMoreFail();
        }
    };

    public static void start(Context context, String memberId, String studentName) {
        Intent intent = new Intent(context, ReadingActivity.class);
        intent.putExtra("memberId", memberId);
        intent.putExtra("name", studentName);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        memberId = getIntent().getStringExtra("memberId");
        studentName = getIntent().getStringExtra("name");
        pageIndex = 1;
        pageSize = 20;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_reading);
        ButterKnife.bind(this);
        initTitleBar();

        initRecyclerView();
    }

    private void initTitleBar() {
        // Own records get the fixed title resource; another student's records show that student's
        // name followed by a suffix.
        if (StudentApplication.getInstance().getLoginUser().getMemberId().equals(memberId)) {
            tvHomePageCenterTitle.setText(R.string.reading_books);
        } else {
            tvHomePageCenterTitle.setText(new StringBuffer().append(studentName).append("的阅读记录"));
        }
        ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
        ivHomePageTitleRightBtn.setVisibility(View.GONE);
        ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        srlPull.setOnRefreshListener(this);
        rvReading.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Adds 15 dp of spacing between vertical items.
        rvReading.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(15.0F), LinearLayoutManager.VERTICAL, 2));
        adapter = new ReadingAdapter(R.layout.item_homepage_contentview_adapter, null);
        adapter.bindToRecyclerView(rvReading);

        // Posted so the spinner is turned on and the first page requested after the current setup
        // returns, rather than during it.
        srlPull.post(new Runnable() {
            @Override
            public void run() {
                srlPull.setRefreshing(true);
                onRefresh();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more increments pageIndex before requesting; onError in requestCallback
                // takes it back if the request fails.
                if (noMoreData) {
                    adapter.loadMoreEnd();
                } else {
                    pageIndex++;
                    requestReadingRecords();
                }
            }
        }, rvReading);

        adapter.disableLoadMoreIfNotFullPage();

        //条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, BookDetailActivity.class);
                ReadingReadingRecordsEntity.ReadingBooksBean readingBooksBean = (ReadingReadingRecordsEntity.ReadingBooksBean) adapter.getItem(position);
                if (readingBooksBean != null) {
                    intent.putExtra("bookId", readingBooksBean.getBookId());
                }
                // targetStudentId is always added, while bookId is added only when an item exists
                // at that position.
                intent.putExtra("targetStudentId", memberId);
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item through the activity's adapter field, the same adapter this
                // listener is attached to.
                ReadingReadingRecordsEntity.ReadingBooksBean item = (ReadingReadingRecordsEntity.ReadingBooksBean) ReadingActivity.this.adapter.getItem(position);
                if (item != null) {
                    String readingRecordId = item.getReadingRecordId();
                    Intent intent = new Intent(context, ReadingRecordEditActivity.class);
                    intent.putExtra("readingRecordId", readingRecordId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * Builds the request from the current paging state, so callers set pageIndex first; the
     * response goes to requestCallback.
     */
    public void requestReadingRecords() {
        LoadReadingRecordsRequest loadReadingRecordsRequest =
                new LoadReadingRecordsRequest(requestCallback, this);
        loadReadingRecordsRequest.setParams(pageSize, pageIndex,
                StudentApplication.getInstance().getLoginUser().getToken(), memberId);
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(loadReadingRecordsRequest);
    }

    @Override
    public void onRefresh() {
        // Resets to the first page, which makes requestCallback replace rather than append the
        // list.
        pageIndex = 1;
        requestReadingRecords();
    }
}
