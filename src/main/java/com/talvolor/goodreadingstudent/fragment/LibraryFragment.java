/*
 * Shows one tag's books as a paged, 4-column grid, with pull-to-refresh and load-more at the
 * bottom. The host LibraryActivity supplies the category, keyword and member id for each request,
 * and the tag id comes from the fragment arguments. pageNum and isLastPage are shared between
 * onRefresh, the load-more listener and booksCallback: page 1 replaces the grid and later pages
 * are appended. Each response is padded to a multiple of 4 with "empty" placeholder books, which
 * do not respond to clicks.
 */
package com.talvolor.goodreadingstudent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.api.request.LibraryBooksRequest;
import com.talvolor.goodreadingstudent.activity.homepage.BookDetailActivity;
import com.talvolor.goodreadingstudent.activity.homepage.LibraryActivity;
import com.talvolor.goodreadingstudent.adapter.LibraryListAdapter;
import com.talvolor.goodreadingstudent.base.BaseFragment;
import com.talvolor.goodreadingstudent.utils.decoration.GridSpacingItemDecoration;
import com.talvolor.goodreadingstudent.utils.decoration.MarginItemDecoration;
import com.talvolor.goodreadingstudent.entity.LibraryListBooksEntity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.utils.DensityUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * 阅读书库页面
 */
public class LibraryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rvLibrary)
    RecyclerView rvLibrary;
    @BindView(R.id.srlPull)
    SwipeRefreshLayout srlPull;

    /**
     * Set once from the arguments in onInitArgs and sent with every request.
     */
    private String tagId;
    /**
     * The page being requested, counted from 1. It is raised before each load-more, reset to 1 on
     * refresh, and stepped back when a later page fails.
     */
    private int pageNum;
    /**
     * Set in booksCallback; when true, a load-more request shows the end-of-list footer instead of
     * fetching.
     */
    private boolean isLastPage;
    /**
     * Sent as the page size and used as the threshold: a response with fewer real books than this
     * marks the last page.
     */
    private int pageSize = 20;
    private LibraryListAdapter libraryAdapter;

    /**
     * Use this factory: onInitArgs reads the tag id from the arguments, and getArguments returns
     * null for an instance made without them.
     */
    public static LibraryFragment newInstance(String tagId) {
        LibraryFragment fragment = new LibraryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagId", tagId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_library, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onInitArgs() {
        Bundle bundle = getArguments();
        tagId = bundle.getString("tagId");
        pageNum = 1;
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        setupRecyclerView();
    }

    /**
     * 设置数据列表
     */
    private void setupRecyclerView() {
        srlPull.setOnRefreshListener(this);

        // The 4 columns here match the multiple of 4 used when padding with placeholders, so each
        // page fills whole rows.
        rvLibrary.setLayoutManager(new GridLayoutManager(context, 4));
        rvLibrary.addItemDecoration(new GridSpacingItemDecoration(4, 0, DensityUtils.dp2px(15.0F), 0, 0));
        rvLibrary.addItemDecoration(new MarginItemDecoration(0, DensityUtils.dp2px(5.0F), 0, 0));
        libraryAdapter = new LibraryListAdapter(R.layout.item_library_booklist_adapter, null);
        // Binding the adapter to the RecyclerView also lets setEmptyView, called later with a
        // layout id, inflate that layout against this list.
        libraryAdapter.bindToRecyclerView(rvLibrary);

        // Deferred so the spinner shows once the layout is attached; setRefreshing alone does not
        // trigger the listener, so onRefresh is called directly.
        srlPull.post(new Runnable() {
            @Override
            public void run() {
                srlPull.setRefreshing(true);
                onRefresh();  // 继续手动调用一次刷新的回调
            }
        });

        // 加载监听
        libraryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isLastPage) {
                    libraryAdapter.loadMoreEnd();
                } else {
                    // Moves to the next page before loading; on failure, onError moves it back.
                    pageNum++;
                    loadBooks();
                }
            }
        }, rvLibrary);

        // Called while the list is still empty; it stops load-more from firing when the loaded
        // items do not fill the screen.
        libraryAdapter.disableLoadMoreIfNotFullPage();

        //每一项点击事件监听
        libraryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LibraryListBooksEntity.BooksBean entity =
                        libraryAdapter.getItem(position);
                // Placeholders added in booksCallback carry the bookId "empty", so only real books
                // open the detail screen.
                if (entity != null && !entity.getBookId().equals("empty")) {  // 不是Mock的占位图书才能点击
                    Intent intent = new Intent(context, BookDetailActivity.class);
                    intent.putExtra("bookId", entity.getBookId());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onStopLoad() {

    }

    /**
     * 加载数据
     */
    public void loadBooks() {
        // The fragment must be hosted by LibraryActivity, or this cast throws a
        // ClassCastException; the category, keyword and member id are read from it for each
        // request.
        LibraryActivity activity = (LibraryActivity) context;

        // 从Activity中获取参数
        int status = activity.getCategory();
        String keyword = activity.getKeyword();
        String memberId = activity.getMemberId();
        StudentLoginEntity loginEntity = StudentApplication.getInstance().getLoginUser();
        // The token comes from the logged-in user held by StudentApplication.
        String token = loginEntity.getToken();

        LibraryBooksRequest request = new LibraryBooksRequest(booksCallback, (RxAppCompatActivity) context);
        // Sends the current pageNum and pageSize, so the page loaded depends on whether onRefresh
        // or the load-more listener ran last.
        request.setParams(status, memberId, tagId, pageSize, pageNum, keyword, token);
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * 网络请求回调函数
     */
    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<LibraryListBooksEntity> booksCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<LibraryListBooksEntity>() {
        @Override
        public void onNext(LibraryListBooksEntity libraryListBooksEntity) {
            // On every successful response, stop the pull spinner and reset the load-more footer
            // so another load-more can fire later.
            if (srlPull.isRefreshing()) {
                srlPull.setRefreshing(false);
            }
            libraryAdapter.loadMoreComplete();

            // A null entity leaves the grid and isLastPage as they were; only the empty view below
            // is still set.
            if (libraryListBooksEntity != null) {
                List<LibraryListBooksEntity.BooksBean> books = libraryListBooksEntity.getBooks();

                // 图书数量不是4的倍数时补充占位图书
                // The books as sent, before the placeholders: a short page is the last one.
                int count = books == null ? 0 : books.size();
                // The response list itself is changed in place. For example, 9 books give mod 1,
                // so 3 placeholders are added and 12 items reach the adapter.
                if (books != null && books.size() != 0) {
                    int mod = books.size() % 4;
                    if (mod != 0) {
                        int mockCount = 4 - mod;
                        for (int i = 0; i < mockCount; i++) {
                            LibraryListBooksEntity.BooksBean mockBook = new LibraryListBooksEntity.BooksBean();
                            mockBook.setBookId("empty");
                            books.add(mockBook);
                        }
                    }
                }

                // Placeholders don't count toward pageSize: 17 real books are the last page.
                if (count >= pageSize) {
                    isLastPage = false;
                } else {
                    isLastPage = true;
                }

                // Page 1 replaces everything, even with a null list, which clears the grid; later
                // pages are appended only when the list is not null.
                if (pageNum == 1) {  // 下拉刷新
                    libraryAdapter.setNewData(books);
                } else if (books != null) {   // 上拉加载
                    libraryAdapter.addData(books);
                }
            }

            // 设置空列表界面
            libraryAdapter.setEmptyView(R.layout.item_empty);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (srlPull.isRefreshing()) {
                srlPull.setRefreshing(false);
            }

            // Steps back from the failed page so that the next load-more asks for the same page
            // again; page 1 is never reduced below 1.
            if (pageNum > 1) pageNum--;
            // 显示加载失败效果
            libraryAdapter.loadMoreFail();
        }
    };

    /**
     * SwipeRefreshLayout刷新回调
     */
    @Override
    public void onRefresh() {
        // Going back to page 1 makes booksCallback replace the grid rather than append; isLastPage
        // is worked out again from the response.
        pageNum = 1;
        loadBooks();
    }
}
