/*
 * Shows a paged three-column grid of the books one student is reading, with pull-to-refresh and
 * load-more. The student is chosen by the "memberId" intent extra. Every load goes through
 * loadReadingBooks, which sends the current pageNumber to the server, and the response always
 * arrives in readingBooksCallback. That callback uses pageNumber to decide whether to replace or
 * extend the list, and uses the size of the page to set loadedAll, which the load-more listener
 * checks before asking for another page. Tapping a real book opens BookDetailActivity for that
 * book and this student.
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
import com.talvolor.goodreadingstudent.api.request.ClassmateReadingBooksRequest;
import com.talvolor.goodreadingstudent.activity.homepage.BookDetailActivity;
import com.talvolor.goodreadingstudent.adapter.ReadingBookAdapter;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.utils.decoration.GridSpacingItemDecoration;
import com.talvolor.goodreadingstudent.entity.ClassMateReadingBooksEntity;
import com.talvolor.goodreadingstudent.entity.ClassmateHomeEntity;
import com.talvolor.goodreadingstudent.utils.DensityUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

public class StudentReadingBookActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivHomePageTitleRightBtn;
    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvHomePageCenterTitle;
    @BindView(R.id.srlPull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.rvReadingBooks)
    RecyclerView rvReadingBooks;
    /**
     * Whose books are listed: read from the intent, sent with every request and passed on to the
     * detail screen.
     */
    String memberId;
    ReadingBookAdapter adapter;
    /**
     * Books per page (12): sent with each request and compared with each response's count.
     */
    private int pageSize;
    /**
     * One-based page for the request in flight: 1 means replace the list, higher values append.
     */
    private int pageNumber;
    /**
     * Set by each response; true once a page came back shorter than pageSize, so load-more stops
     * asking.
     */
    private boolean loadedAll;

    /**
     * Shared by the first load, refresh and load-more; it tells them apart only through
     * pageNumber.
     */
    private HttpOnNextListener readingBooksCallback = new HttpOnNextListener<ClassMateReadingBooksEntity>() {
        @Override
        public void onNext(ClassMateReadingBooksEntity result) {
            if (srlPull.isRefreshing()) {
                srlPull.setRefreshing(false);
            }

            adapter.loadMoreComplete();

            if (result != null) {
                String studentName = result.getName();
                // equals is called on the logged-in id, so a missing memberId extra falls to the
                // else branch and shows the response's name followed by the fixed suffix.
                if (StudentApplication.getInstance().getLoginUser().getMemberId().equals(memberId)) {
                    tvHomePageCenterTitle.setText("我在读的书");
                } else {
                    tvHomePageCenterTitle.setText(new StringBuffer().append(studentName).append("在读的书"));
                }

                List<ClassmateHomeEntity.ReadingBooksBean> data = result.getReadingBooks();
                // The books as sent, before the placeholders: a short page is the last one.
                int count = null == data ? 0 : data.size();
                // pad the list with placeholder items so the last grid row is full
                if (null != data && 0 != data.size()) {
                    // Example: 7 books leave remainder 1, so 3 - 1 = 2 placeholders are added and
                    // the grid shows 9 cells in three full rows.
                    int remainder = data.size() % 3;
                    if (0 != remainder) {
                        int num = 3 - remainder;
                        for (int i = 0; i < num; i++) {
                            ClassmateHomeEntity.ReadingBooksBean bean = new ClassmateHomeEntity.ReadingBooksBean();
                            // The "empty" book id marks a placeholder; the item click listener
                            // ignores it.
                            bean.setBookId("empty");
                            data.add(bean);
                        }
                    }
                }

                // Example with pageSize 12: a page of 12 leaves loadedAll false, so one more page
                // is requested; a page of 7 sets it true.
                if (count >= pageSize) {
                    loadedAll = false;
                } else {
                    loadedAll = true;
                }

                // A refresh or the first load resets pageNumber to 1, so the grid is replaced;
                // later pages are appended.
                if (1 == pageNumber) {
                    adapter.setNewData(data);
                } else if (data != null) {
                    adapter.addData(data);
                }
            }

            // Set again after each response; the adapter shows this layout only while its list is
            // empty.
            adapter.setEmptyView(R.layout.item_empty);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (srlPull.isRefreshing()) {
                srlPull.setRefreshing(false);
            }

            // Rolls back the increment made by load-more, so the next load-more asks for the same
            // page again.
            if (pageNumber > 1) pageNumber--;
            adapter.loadMoreFail();
        }
    };

    @Override
    protected void initView() {
        pageSize = 12;
        pageNumber = 1;
        memberId = getIntent().getStringExtra("memberId");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_student_reading_books);
        ButterKnife.bind(this);

        ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
        ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivHomePageTitleRightBtn.setVisibility(View.GONE);

        srlPull.setOnRefreshListener(this);

        // Three columns, the same 3 the placeholder padding rounds up to.
        rvReadingBooks.setLayoutManager(new GridLayoutManager(context, 3));
        rvReadingBooks.addItemDecoration(new GridSpacingItemDecoration(
                3, 0,
                DensityUtils.dp2px(15.0F), DensityUtils.dp2px(24.0F), DensityUtils.dp2px(25.0F)));

        adapter = new ReadingBookAdapter(R.layout.item_readingbook, null);
        adapter.bindToRecyclerView(rvReadingBooks);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final ClassmateHomeEntity.ReadingBooksBean item = (ClassmateHomeEntity.ReadingBooksBean) StudentReadingBookActivity.this.adapter.getItem(position);
                // Placeholders carry the "empty" id and do nothing when tapped.
                if (item != null && !item.getBookId().equals("empty")) {
                    Intent intent = new Intent(context, BookDetailActivity.class);
                    intent.putExtra("bookId", item.getBookId());
                    // BookDetailActivity reads this extra as the student whose reading data it
                    // loads.
                    intent.putExtra("targetStudentId", memberId);
                    startActivity(intent);
                }
            }
        });

        // Posted so it runs after the layout is ready; the spinner is shown and page 1 is fetched,
        // and the callback hides the spinner again.
        srlPull.post(new Runnable() {
            @Override
            public void run() {
                srlPull.setRefreshing(true);
                loadReadingBooks();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // If the last response was a short page, load-more is ended and no request is
                // sent; otherwise the next page is requested.
                if (loadedAll) {
                    adapter.loadMoreEnd();
                } else {
                    pageNumber += 1;
                    loadReadingBooks();
                }
            }
        }, rvReadingBooks);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Each call builds a new request from the current pageNumber and the login token, so callers
     * must set pageNumber first.
     */
    private void loadReadingBooks() {
        ClassmateReadingBooksRequest request = new ClassmateReadingBooksRequest(readingBooksCallback, this);
        request.load(memberId,
                pageSize,
                pageNumber,
                StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    @Override
    public void onRefresh() {
        // Back to page 1 so the response replaces the grid, and loadedAll is worked out again from
        // that page.
        pageNumber = 1;
        loadReadingBooks();
    }
}
