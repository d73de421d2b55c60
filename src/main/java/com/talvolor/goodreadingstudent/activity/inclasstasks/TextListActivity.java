/*
 * Shows a pager of school books above a paged, pull-to-refresh list of articles for whichever book
 * is selected. The chain starts in initListener: booksCallback fills books, moves the pager to the
 * book flagged as current grade, and asks for its articles through requestArticles, whose reply
 * lands in articlesCallback. currentSchoolBookId, pageNum and lastPage are shared by the
 * page-change, refresh and load-more listeners and the callbacks. Switching book or refreshing
 * resets pageNum to 1; a page-1 reply replaces the list, and later pages append. Tapping any
 * article opens ReadTextActivity.
 */
package com.talvolor.goodreadingstudent.activity.inclasstasks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.api.request.SchoolBookHomeRequest;
import com.talvolor.goodreadingstudent.api.request.SchoolBookArticlesRequest;
import com.talvolor.goodreadingstudent.adapter.TextListAdapter;
import com.talvolor.goodreadingstudent.adapter.BookPagerAdapter;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.SchoolBookHomeEntity;
import com.talvolor.goodreadingstudent.entity.SchoolBookListArticlesEntity;
import com.talvolor.goodreadingstudent.utils.DensityUtils;
import com.talvolor.goodreadingstudent.utils.ZoomPageTransformer;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

public class TextListActivity extends BaseActivity {
    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvHomePageCenterTitle;
    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivHomePageTitleRightBtn;
    @BindView(R.id.srlTextPull)
    SwipeRefreshLayout srlTextPull;
    @BindView(R.id.rvTextList)
    RecyclerView rvTextList;
    private TextListAdapter adapter;
    @BindView(R.id.vpBookList)
    ViewPager vpBookList;
    /**
     * Passed to pagerAdapter, then changed in place by booksCallback and followed by
     * notifyDataSetChanged.
     */
    private List<SchoolBookHomeEntity.BooksBean> books;
    private BookPagerAdapter pagerAdapter;
    @BindView(R.id.flBookList)
    FrameLayout flBookList;

    /**
     * Set from each articles reply; reset to false when another book is selected.
     */
    private boolean lastPage;
    /**
     * Articles per request and the count below which a reply is the last page; set to 20 in
     * initView.
     */
    private int pageSize;
    /**
     * Page of the current book's articles to request next, counted from 1.
     */
    private int pageNum;
    @Override
    protected void initView() {
        pageSize=20;
        pageNum = 1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_text_list);
        ButterKnife.bind(this);
        initTitleBar();
        initViewPager();
        initRecyclerView();
    }

    private void initTitleBar(){
        ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
        ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvHomePageCenterTitle.setText(R.string.text_list);
        ivHomePageTitleRightBtn.setVisibility(View.GONE);
    }

    private void initViewPager(){
        // Keeps up to three pages on each side of the current one alive.
        vpBookList.setOffscreenPageLimit(3);
        vpBookList.setPageMargin(10);
        ViewGroup.LayoutParams layoutParams = vpBookList.getLayoutParams();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Narrows the pager to the display width less DensityUtils.dp2px(250); if that returns 750
        // on a 1080-pixel display, each page is 330 pixels wide.
        layoutParams.width = wm.getDefaultDisplay().getWidth() - DensityUtils.dp2px(250.0F);
        vpBookList.setLayoutParams(layoutParams);
        vpBookList.setPageTransformer(false, new ZoomPageTransformer());
        books=new ArrayList<>();
        pagerAdapter = new BookPagerAdapter(this,books);
        vpBookList.setAdapter(pagerAdapter);
        // Touches anywhere on flBookList, including the strips outside the narrower pager, go to
        // the pager, so swipes there also turn pages; its result tells the frame whether the event
        // was consumed.
        flBookList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return vpBookList.dispatchTouchEvent(motionEvent);
            }
        });
        vpBookList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position indexes books, which mirrors the pager's pages; the new book's articles
                // start again at page 1, and that reply replaces the list.
                currentSchoolBookId = books.get(position).getSchoolBookId();
                pageNum = 1;
                lastPage = false;
                requestArticles();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initRecyclerView(){
        // Reloads page 1 of the current book; lastPage is set again by the reply.
        srlTextPull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                requestArticles();
            }
        });
        rvTextList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter=new TextListAdapter(R.layout.item_text_list,null);
        adapter.bindToRecyclerView(rvTextList);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Every row opens ReadTextActivity the same way; no article data is passed.
                Intent intent=new Intent(TextListActivity.this,ReadTextActivity.class);
                startActivity(intent);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a short reply the footer shows its end state; otherwise pageNum moves on
                // before the request, and onError moves it back on failure.
                if (lastPage) {
                    adapter.loadMoreEnd();
                } else {
                    pageNum++;
                    requestArticles();
                }
            }
        }, rvTextList);
    }

    @Override
    protected void initListener() {
        // The only starting point: everything on this screen follows from the school-books reply.
        requestSchoolBooks();
    }

    /**
     * Book id sent with each article request; null until booksCallback or a page change sets it.
     */
    private String currentSchoolBookId;//当前选中的课本id
    private void requestSchoolBooks() {
        // Needs only the user's token; the reply goes to booksCallback.
        SchoolBookHomeRequest request=new SchoolBookHomeRequest(booksCallback,this);
        request.setParams(StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    private void requestArticles() {
        // Asks for page pageNum, of pageSize items, of the selected book; the reply goes to
        // articlesCallback.
        SchoolBookArticlesRequest request=new SchoolBookArticlesRequest(articlesCallback,this);
        request.setParams(currentSchoolBookId,pageSize,pageNum,StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    private HttpOnNextListener<SchoolBookHomeEntity> booksCallback=new HttpOnNextListener<SchoolBookHomeEntity>() {
        @Override
        public void onNext(SchoolBookHomeEntity entity) {
            if (entity != null) {
                // Refilled in place so pagerAdapter sees the new books after notifyDataSetChanged.
                books.clear();
                books.addAll(entity.getBooks());
                pagerAdapter.notifyDataSetChanged();
                List<SchoolBookHomeEntity.BooksBean> list = entity.getBooks();
                // books now matches list index for index, so i selects the same book in both. If
                // several books are flagged, the last one wins; if none is, currentSchoolBookId
                // keeps its previous value, null on the first load.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isIsCurrentGrade()) {
                        currentSchoolBookId = books.get(i).getSchoolBookId();
                        // When i differs from the shown page, ViewPager also calls onPageSelected,
                        // which resets paging and requests articles itself.
                        vpBookList.setCurrentItem(i);
                    }
                }
                // Asks for articles of currentSchoolBookId with the current pageNum, which
                // initView sets to 1.
                requestArticles();
            }
        }
    };

    private HttpOnNextListener<SchoolBookListArticlesEntity> articlesCallback=new HttpOnNextListener<SchoolBookListArticlesEntity>() {

        @Override
        public void onNext(SchoolBookListArticlesEntity entity) {
            if (srlTextPull.isRefreshing()) {
                srlTextPull.setRefreshing(false);
            }
            adapter.loadMoreComplete();
            if (entity != null) {
                List<SchoolBookListArticlesEntity.SchoolBookArticlesBean> list = entity.getSchoolBookArticles();
                // With pageSize 20, a reply of 20 leaves more to fetch, 7 ends the list, and a
                // book with exactly 40 articles ends on an empty third page.
                if (list == null || list.size() < pageSize) {
                    lastPage = true;
                } else {
                    lastPage = false;
                }
                // Page 1 replaces the list, covering both a refresh and a book change; a null list
                // on later pages adds nothing.
                if (pageNum == 1) {
                    adapter.setNewData(list);
                } else if (list != null) {
                    adapter.addData(list);
                }
            }
            // Lets the adapter show item_empty when the book has no articles.
            adapter.setEmptyView(R.layout.item_empty);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (srlTextPull.isRefreshing()) {
                srlTextPull.setRefreshing(false);
            }
            // Undo the load-more increment so the retry asks for the same page.
            if (pageNum > 1) pageNum--;
            adapter.loadMoreFail();
        }
    };
}
