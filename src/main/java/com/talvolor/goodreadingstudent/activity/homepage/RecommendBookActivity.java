/*
 * Shows recommended reading lists as tabs, one RecommendFragment per catalog returned by the
 * server. initData inflates and binds the views, then sets up the title bar and the grade filter
 * dialog; initListener sends the catalog request. The request's callback builds the pager and
 * opens the catalog flagged as current. Choosing a filter stores the grade and term, which the
 * getters expose, and reloads page 1 of the visible page and its neighbours.
 */
package com.talvolor.goodreadingstudent.activity.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.http.api.BookListRequest;
import com.talvolor.goodreadingstudent.adapter.RecommendPagerAdapter;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.BookListListCatalogsEntity;
import com.talvolor.goodreadingstudent.fragment.RecommendFragment;
import com.talvolor.goodreadingstudent.ui.GradeFilterDialog;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：推荐书单
 */

public class RecommendBookActivity extends BaseActivity {

    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvHomePageCenterTitle;
    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivHomePageTitleRightBtn;
    @BindView(R.id.tlTabTitle)
    TabLayout tlTabTitle;
    @BindView(R.id.vpRecommendBook)
    ViewPager vpRecommendBook;

    /**
     * Replaced on every catalog response; null before the first one arrives.
     */
    private RecommendPagerAdapter pagerAdapter;

    private GradeFilterDialog filterDialog;
    /**
     * Both start at 3 until the dialog reports a choice; they are read through the getters and are
     * not passed to the fragments here.
     */
    private int selectedGrade = 3;
    private int selectedTerm = 3;

    public static void start(Context context) {
        Intent starter = new Intent(context, RecommendBookActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_recommend_book);
        ButterKnife.bind(this);

        initTitleBar();
        // The filter button's listener shows filterDialog, which this call creates; a tap can only
        // arrive after initData returns, so the dialog exists by then.
        initFilterDialog();
    }

    private void initTitleBar() {
        tvHomePageCenterTitle.setText("推荐书单");
        ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
        ivHomePageTitleRightBtn.setImageResource(R.drawable.recommend_book_screen);

        ivHomePageTitleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.show();
            }
        });
        ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initFilterDialog() {
        filterDialog = new GradeFilterDialog(context);
        filterDialog.setOnFilterListener(new GradeFilterDialog.OnFilterListener() {
            @Override
            public void onFilterSelected(int grade, int term) {
                // The values are stored before the refresh, so anything reading the getters during
                // the reload sees the new filter.
                selectedGrade = grade;
                selectedTerm = term;

                refreshCurrentPage();
            }
        });
    }

    /**
     * 刷新当前页面及其前后一页
     */
    private void refreshCurrentPage() {
        // Before the catalogs have come there is no page yet; each loads with the filter then.
        if (pagerAdapter == null) return;
        int currentPage = vpRecommendBook.getCurrentItem();
        // With an empty catalog list the adapter has 0 pages: current page 0 gives begin 0 and end
        // min(1, -1) = -1, so the loop runs zero times.
        int totalPages = pagerAdapter.getCount();

        int begin;
        int end;

        // With 5 pages: current 0 refreshes 0–1, current 4 refreshes 3–4, and current 2 refreshes
        // 1–3; a single page refreshes only 0. These match the one page on each side that ViewPager
        // keeps created by default.
        if (currentPage == 0) {
            begin = currentPage;
            end = Math.min(currentPage + 1, totalPages - 1);
        } else if (currentPage == (totalPages - 1)) {
            begin = currentPage - 1;
            end = currentPage;
        } else {
            begin = currentPage - 1;
            end = currentPage + 1;
        }

        for (int i = begin; i <= end; i++) {
            RecommendFragment fragment = (RecommendFragment) pagerAdapter.getItem(i);
            // Each page is reset to page 1 before loading, so the reload starts from the first
            // page of results.
            fragment.setPage(1);
            fragment.loadBooks();
        }
    }

    @Override
    protected void initListener() {
        // This is the only network call here, and its result builds all the pages.
        requestBookList();
    }

    private void requestBookList() {
        BookListRequest bookListRequest = new BookListRequest(bookListCallback, this);
        // The request carries the logged-in user's token, so getLoginUser must return a user at
        // this point.
        bookListRequest.setToken(StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(bookListRequest);
    }

    /**
     * A null entity or a null catalog list reaching showCatalogs leaves the pager as it was.
     */
    private HttpOnNextListener<BookListListCatalogsEntity> bookListCallback = new HttpOnNextListener<BookListListCatalogsEntity>() {
        @Override
        public void onNext(BookListListCatalogsEntity entity) {
            showCatalogs(entity);
        }
    };

    private void showCatalogs(BookListListCatalogsEntity entity) {
        if (entity != null) {
            List<BookListListCatalogsEntity.CatalogsBean> catalogs = entity.getCatalogs();
            if (catalogs != null) {
                List<String> catalogNameList = new ArrayList<>();
                List<Fragment> fragmentList = new ArrayList<>();
                // Defaults to the first tab; if several catalogs are flagged as current, the loop
                // keeps the last one.
                int currentCatalogIndex = 0;
                for (int i = 0; i < catalogs.size(); i++) {
                    BookListListCatalogsEntity.CatalogsBean catalog = catalogs.get(i);
                    catalogNameList.add(catalog.getName());
                    // The tab name and the fragment are added at the same index, so tab i shows
                    // catalog i's grade list.
                    fragmentList.add(RecommendFragment.newInstance(catalog.getGrade()));

                    if (catalog.isIsCurrent()) {
                        currentCatalogIndex = i;
                    }
                }

                pagerAdapter = new RecommendPagerAdapter(getSupportFragmentManager(), catalogNameList, fragmentList);
                vpRecommendBook.setAdapter(pagerAdapter);
                // Scrollable mode is used because the number of catalogs comes from the server and
                // may not fit the width.
                tlTabTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
                tlTabTitle.setupWithViewPager(vpRecommendBook);

                // Selecting after setupWithViewPager keeps the highlighted tab in step with the
                // page.
                vpRecommendBook.setCurrentItem(currentCatalogIndex);
            }
        }
    }

    public int getSelectedGrade() {
        return selectedGrade;
    }

    public int getSelectedTerm() {
        return selectedTerm;
    }
}
