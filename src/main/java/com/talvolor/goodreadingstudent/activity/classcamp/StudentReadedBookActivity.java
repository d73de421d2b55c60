/*
 * Lists, page by page, the books a student has read, in a four-column grid with pull to refresh
 * and load-more at the bottom. Each request asks for pageSize books at pageIndex for the intent's
 * "memberId". The response sets the title, pads the last row with "empty" placeholder books, and
 * decides from the unpadded count whether more pages exist; it then either replaces or appends to
 * the adapter data. pageIndex and noMoreData are shared by the refresh handler, the load-more
 * listener and the callbacks, which raise, reset or roll back pageIndex.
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
import com.talvolor.goodreadingstudent.http.api.ReadedBooksRequest;
import com.talvolor.goodreadingstudent.activity.homepage.BookDetailActivity;
import com.talvolor.goodreadingstudent.adapter.LibraryListAdapter;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.ClassMateReadedBooksEntity;
import com.talvolor.goodreadingstudent.entity.LibraryListBooksEntity;
import com.talvolor.goodreadingstudent.utils.DensityUtils;
import com.talvolor.goodreadingstudent.utils.decoration.GridSpacingItemDecoration;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

public class StudentReadedBookActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivHomePageTitleRightBtn;
    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvHomePageCenterTitle;
    @BindView(R.id.srlPull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.rvReadedBooks)
    RecyclerView rvReadedBooks;

    LibraryListAdapter bookAdapter;

    /**
     * Id of the student whose books are listed; sent with each request and passed on to the book
     * detail page.
     */
    String memberId;

    /**
     * Books requested per page; a response with fewer than this many marks the end of the list.
     */
    private int pageSize;
    /**
     * One-based page to request next; reset to 1 by a refresh, raised by load-more and lowered
     * again if that load fails.
     */
    private int pageIndex;
    /**
     * Set by each successful response; when true, load-more ends the list without another request.
     */
    private boolean noMoreData;

    @Override
    protected void initView() {
        // 20 is a multiple of the four grid columns, so a full page needs no placeholder padding.
        pageSize = 20;
        pageIndex = 1;

        memberId = getIntent().getStringExtra("memberId");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_student_readed_books);
        ButterKnife.bind(this);

        ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
        ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivHomePageTitleRightBtn.setVisibility(View.GONE);

        srlPull.setOnRefreshListener(this);

        // Four columns here must match the modulo 4 used to pad rows in the response handler.
        rvReadedBooks.setLayoutManager(new GridLayoutManager(context, 4));
        rvReadedBooks.addItemDecoration(new GridSpacingItemDecoration(4, 0, DensityUtils.dp2px(10.0F), DensityUtils.dp2px(5.0F), DensityUtils.dp2px(5.0F)));

        // Starts with no data; the first response fills it through setNewData.
        bookAdapter = new LibraryListAdapter(R.layout.item_library_booklist_adapter, null);
        bookAdapter.bindToRecyclerView(rvReadedBooks);
        bookAdapter.disableLoadMoreIfNotFullPage();
        bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LibraryListBooksEntity.BooksBean book = bookAdapter.getItem(position);

                // Placeholder cells carry the id "empty" and are ignored, so only real books open
                // a detail page.
                if (book == null || book.getBookId().equals("empty")) return;

                Intent intent = new Intent(context, BookDetailActivity.class);
                intent.putExtra("bookId", book.getBookId());
                intent.putExtra("targetStudentId", memberId);
                startActivity(intent);
            }
        });

        // Deferred until the layout is attached so the spinner shows. The request is made directly
        // because setRefreshing does not invoke onRefresh, and pageIndex is still 1 from initView.
        srlPull.post(new Runnable() {
            @Override
            public void run() {
                srlPull.setRefreshing(true);
                requestReadedBooks();
            }
        });

        bookAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once a short page has arrived, further scrolls show the end footer instead of
                // asking for another page.
                if (noMoreData) {
                    bookAdapter.loadMoreEnd();
                } else {
                    // Incremented before the request so the call reads the next page; onError
                    // steps it back.
                    pageIndex++;

                    requestReadedBooks();
                }
            }
        }, rvReadedBooks);
    }

    @Override
    protected void initListener() {

    }

    private HttpOnNextListener readedBooksCallback = new HttpOnNextListener<ClassMateReadedBooksEntity>() {
        @Override
        public void onNext(ClassMateReadedBooksEntity value) {
            // Both the pull spinner and the load-more footer are reset first, whichever of them
            // started this request.
            if (srlPull.isRefreshing()) srlPull.setRefreshing(false);
            bookAdapter.loadMoreComplete();

            if (value != null) {
                String name = value.getName();
                // Compares display names, not member ids, to choose between the own-list title and
                // the student's name followed by a suffix.
                if (StudentApplication.getInstance().getLoginUser().getName().equals(name)) {
                    tvHomePageCenterTitle.setText("我已读的书");
                } else {
                    tvHomePageCenterTitle.setText(new StringBuffer().append(name).append("已读的书"));
                }

                List<LibraryListBooksEntity.BooksBean> books = value.getReadBooks();
                // The books as sent, before the placeholders: a short page is the last one.
                int count = books == null ? 0 : books.size();

                // Pad the last grid row with "empty" placeholder books
                if (books != null && books.size() != 0) {
                    // Example: 7 books give lastNum 3, so one placeholder is added and the grid
                    // shows two full rows of four; 8 books give 0 and no padding.
                    int lastNum = books.size() % 4;

                    if (lastNum != 0) {
                        for (int i = 0; i < 4 - lastNum; i++) {
                            LibraryListBooksEntity.BooksBean empty = new LibraryListBooksEntity.BooksBean();
                            empty.setBookId("empty");
                            books.add(empty);
                        }
                    }
                }

                // Example with pageSize 20: 20 books leave noMoreData false, so scrolling asks for
                // page 2; 7 books set it true; a null or empty list counts as 0 and also ends the
                // list.
                if (count >= pageSize) {
                    noMoreData = false;
                } else {
                    noMoreData = true;
                }

                // The first page replaces everything, which also clears old rows after a pull to
                // refresh; later pages append, and a null list on a later page adds nothing.
                if (pageIndex == 1) {
                    bookAdapter.setNewData(value.getReadBooks());
                } else if (books != null) {
                    bookAdapter.addData(value.getReadBooks());
                }
            }

            // Installed after every successful response; the adapter shows it only while it has no
            // items.
            bookAdapter.setEmptyView(R.layout.item_empty);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (srlPull.isRefreshing()) srlPull.setRefreshing(false);
            // Marks the load-more footer as failed so it can be retried; the retry asks for the same page.
            if (pageIndex > 1) pageIndex--;
            bookAdapter.loadMoreFail();
        }
    };

    private void requestReadedBooks() {
        // Each call reads memberId, pageSize and pageIndex at that moment, so pageIndex must be
        // updated before calling.
        ReadedBooksRequest readedBooksRequest = new ReadedBooksRequest(readedBooksCallback, this);
        readedBooksRequest.setParams(memberId, pageSize, pageIndex, StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(readedBooksRequest);
    }

    @Override
    public void onRefresh() {
        // A pull always restarts from the first page; noMoreData is recomputed when that page
        // arrives.
        pageIndex = 1;
        requestReadedBooks();
    }
}
