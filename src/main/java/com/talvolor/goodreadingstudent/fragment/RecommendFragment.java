/*
 * Shows a paged, pull-to-refresh list of recommended books for one grade, and opens the book's
 * detail screen on tap. The grade arrives as an argument; the selected grade and term come from
 * the hosting RecommendBookActivity on each request. onRefresh resets page to 1 and loadBooks
 * sends a RecommendBooksRequest. Scrolling to the end advances page unless isLastPage is set.
 * booksCallback replaces or appends rows and sets isLastPage from the result size; on error it
 * restores page.
 */
package com.talvolor.goodreadingstudent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.activity.homepage.BookDetailActivity;
import com.talvolor.goodreadingstudent.activity.homepage.RecommendBookActivity;
import com.talvolor.goodreadingstudent.adapter.RecommendBookAdapter;
import com.talvolor.goodreadingstudent.base.BaseFragment;
import com.talvolor.goodreadingstudent.entity.BookListListBooksEntity;
import com.talvolor.goodreadingstudent.http.api.RecommendBooksRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.List;

public class RecommendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rvRecommend)
    RecyclerView rvRecommend;
    @BindView(R.id.srlRecommend)
    SwipeRefreshLayout srlRecommend;

    private RecommendBookAdapter adapter;

    /**
     * 每页展示条数
     */
    private int pageSize;
    /**
     * 当前页码
     */
    private int page;
    private int grade;
    /**
     * 是否为最后一页
     */
    private boolean isLastPage;

    public static RecommendFragment newInstance(int grade) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("grade",grade);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_recommend, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        grade = bundle.getInt("grade");
        page = 1;
        // Page numbers start at 1. The value 20 is both the page size sent to the server and the
        // threshold for deciding that more pages may follow.
        pageSize = 20;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvRecommend.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        adapter = new RecommendBookAdapter(R.layout.item_recommend_book,null);
        adapter.bindToRecyclerView(rvRecommend);
        srlRecommend.setOnRefreshListener(this);
        // Posted so that once the view is attached, the spinner shows and the first page loads.
        srlRecommend.post(new Runnable() {
            @Override
            public void run() {
                srlRecommend.setRefreshing(true);
                onRefresh();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // isLastPage comes from the previous response, so loading more stops once a page
                // came back short. Otherwise page is advanced before the request, and
                // booksCallback's onError steps it back.
                if(isLastPage){
                    adapter.loadMoreEnd();
                }else{
                    page++;
                    loadBooks();
                }
            }
        },rvRecommend);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context,BookDetailActivity.class);
                // The adapter parameter refers to the same adapter. A null item still starts the
                // detail screen, only without a bookId extra.
                BookListListBooksEntity.BooksBean book = (BookListListBooksEntity.BooksBean) RecommendFragment.this.adapter.getItem(position);
                if(book != null){
                    intent.putExtra("bookId",book.getBookId());
                }
                startActivity(intent);
            }
        });

    }

    @Override
    protected void loadData() {

    }

    public void loadBooks(){
        // Assumes the context is both a RecommendBookActivity and an RxAppCompatActivity. page and
        // pageSize are sent as they stand, so page must already point at the wanted page.
        RecommendBookActivity recommendActivity = (RecommendBookActivity) context;
        RecommendBooksRequest request = new RecommendBooksRequest(booksCallback, (RxAppCompatActivity) getContext());
        request.setParams(recommendActivity.getSelectedGrade(),recommendActivity.getSelectedTerm(),grade,pageSize,page,StudentApplication.getInstance().getLoginUser().getToken());
        HttpManager.getInstance().doHttpDeal(request);
    }
    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<BookListListBooksEntity> booksCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<BookListListBooksEntity>(){
        @Override
        public void onNext(BookListListBooksEntity booksEntity) {
            if(srlRecommend.isRefreshing()){
                srlRecommend.setRefreshing(false);
            }
            // Ends the footer's loading state after every success, whether it came from a refresh
            // or a load-more.
            adapter.loadMoreComplete();

            if(booksEntity != null){
                List<BookListListBooksEntity.BooksBean> books = booksEntity.getBooks();
                // A full page means more may follow. With pageSize 20, a response of 20 books
                // keeps loading on, while 13 books, an empty list or null marks the last page.
                if(books != null && books.size() >= pageSize){
                    isLastPage = false;
                }else{
                    isLastPage = true;
                }
                // Page 1 replaces all rows, even with a null list. Later pages append and skip
                // null, so the rows already shown stay.
                if(page == 1){
                    adapter.setNewData(books);
                }else if (books != null){
                    adapter.addData(books);
                }
            }
            adapter.setEmptyView(R.layout.item_empty);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if(srlRecommend.isRefreshing()){
                srlRecommend.setRefreshing(false);
            }
            // Ends the load-more state as failed so the footer shows it; page goes back to the
            // failed one, so a retry asks for it again.
            if (page > 1) page--;
            adapter.loadMoreFail();
        }
    };

    /**
     * Sets the page the next loadBooks sends; onRefresh overrides it with 1.
     */
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void onRefresh() {
        this.page = 1;
        loadBooks();
    }
}
