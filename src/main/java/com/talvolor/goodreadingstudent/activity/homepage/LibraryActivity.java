/*
 * Drives the library screen: a title bar, a search box, a radio group of four categories, a tabbed
 * pager of catalog pages, a horizontal classmate strip and a pull-to-refresh ranking list.
 * Category and classmate choices write the category and memberId fields, then loadBooks sends them
 * with the login token, and tagsCallback rebuilds the pager tabs from the reply. The ranking list
 * pages through results 20 at a time, with pageIndex and canLoadMore shared between onRefresh, the
 * load-more listener and rankCallback. Views must be bound in initData before any init helper
 * runs, since each helper touches bound fields.
 */
package com.talvolor.goodreadingstudent.activity.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.adapter.CatalogPagerAdapter;
import com.talvolor.goodreadingstudent.adapter.LibraryBottomStudentsAdapter;
import com.talvolor.goodreadingstudent.adapter.LibraryRankingAdapter;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.LibraryListClassMatesEntity;
import com.talvolor.goodreadingstudent.entity.LibraryListRankEntity;
import com.talvolor.goodreadingstudent.entity.LibraryListTagsEntity;
import com.talvolor.goodreadingstudent.fragment.LibraryFragment;
import com.talvolor.goodreadingstudent.http.request.LibraryClassmatesRequest;
import com.talvolor.goodreadingstudent.http.request.LibraryTagsRequest;
import com.talvolor.goodreadingstudent.http.request.RankRequest;
import com.talvolor.goodreadingstudent.utils.DensityUtils;
import com.talvolor.goodreadingstudent.utils.StringUtils;
import com.talvolor.goodreadingstudent.utils.ToastUtils;
import com.talvolor.goodreadingstudent.utils.decoration.SpaceItemDecoration;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for its own pull-to-refresh gesture on the ranking list; onRefresh restarts the ranking
 * from page one.
 */
public class LibraryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvHomePageCenterTitle;
    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivHomePageTitleRightBtn;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.rgLibraryCategory)
    RadioGroup rgLibraryCategory;
    @BindView(R.id.tlTabLayout)
    TabLayout tlTabLayout;
    @BindView(R.id.vpLibrary)
    ViewPager vpLibrary;
    @BindView(R.id.srlRankPull)
    SwipeRefreshLayout srlRankPull;
    @BindView(R.id.rvRankingList)
    RecyclerView rvRankingList;
    @BindView(R.id.rvLibraryBottom)
    RecyclerView rvLibraryBottom;

    //当前选择栏目 1亲子 2班级 3同学 4指定同学
    private int category = 1;
    /**
     * Replaced on each catalog reply, so it holds the tag list from the latest reply that had
     * catalogs.
     */
    private CatalogPagerAdapter pagerAdapter;
    //当前选择的同学
    private String memberId;
    //搜索关键字
    private String keyword;
    /**
     * Ranking page number, starting at 1; raised by load-more, reset by onRefresh and stepped back
     * when a later page fails.
     */
    private int pageIndex;
    /**
     * Becomes false once a ranking page returns fewer than 20 books or none, which stops further
     * page requests.
     */
    private boolean canLoadMore = true;
    private LibraryRankingAdapter rankingAdapter;
    private LibraryBottomStudentsAdapter bottomStudentsAdapter;

    /**
     * Opens this screen from any Context with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LibraryActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        // Ranking pages count from 1, matching the page-one check in rankCallback.
        pageIndex = 1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set before binding, and binding must come before the init helpers,
        // because each helper dereferences bound views that would otherwise be null.
        setContentView(R.layout.act_library);
        ButterKnife.bind(this);

        initTitleBar();
        initSearch();
        initCategory();
        initBottomStudents();
        initRanking();
    }

    private void initTitleBar(){
        ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
        ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The scan button opens CaptureActivity with the extra "type" set to 1; initCategory hides
        // it for the classmate and ranking categories.
        ivHomePageTitleRightBtn.setImageResource(R.drawable.home_scan_code);
        ivHomePageTitleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CaptureActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    private void initSearch(){
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On focus, the text moves to the left with 65dp of padding and the cancel label
                // and keyboard appear; losing focus centres the text again and hides both.
                InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if(hasFocus) {
                    tvCancel.setVisibility(View.VISIBLE);
                    //获取焦点 设置居左
                    etSearch.setGravity(Gravity.START | Gravity.CENTER);
                    //设置内边距
                    etSearch.setPadding(DensityUtils.dp2px(65),0,0,0);
                    imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                } else {
                    tvCancel.setVisibility(View.GONE);
                    //失去焦点 设置居中
                    etSearch.setGravity(Gravity.CENTER);
                    //清空内边距
                    etSearch.setPadding(0,0,0,0);
                    //隐藏虚拟键盘
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消时不进行搜索
                etSearch.clearFocus();
                // Clearing focus first lets the focus listener hide the keyboard and the cancel
                // label. The stored keyword is then emptied, so later ranking requests send an
                // empty keyword, and the book catalogs reload.
                keyword = "";
                etSearch.setText(keyword);
                loadBooks();
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action does anything, but true is returned for every action, so
                // the editor never handles them itself; an empty box shows a toast and keeps the
                // previous keyword.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String key = textView.getText().toString();

                        if(StringUtils.isEmpty(key)) {
                            ToastUtils.show("请输入关键字搜索");
                        } else {
                            keyword = key;
                            loadBooks();
                        }
                        break;
                }
                return true;
            }
        });
    }

    private void initCategory(){
        rgLibraryCategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The classmate strip is hidden on every switch; only the classmate category shows
                // it again, once loadClassmates returns a non-empty list.
                rvLibraryBottom.setVisibility(View.GONE);
                switch (checkedId){
                    case R.id.rbFamilyBooks:
                        vpLibrary.setVisibility(View.VISIBLE);
                        tlTabLayout.setVisibility(View.VISIBLE);
                        srlRankPull.setVisibility(View.GONE);
                        ivHomePageTitleRightBtn.setVisibility(View.VISIBLE);
                        // The family and class choices clear memberId, so no classmate id from an
                        // earlier choice is sent with the catalog request.
                        category = 1;
                        memberId = "";
                        loadBooks();
                        break;
                    case R.id.rbClassBooks:
                        vpLibrary.setVisibility(View.VISIBLE);
                        tlTabLayout.setVisibility(View.VISIBLE);
                        srlRankPull.setVisibility(View.GONE);
                        ivHomePageTitleRightBtn.setVisibility(View.VISIBLE);
                        category = 2;
                        memberId = "";
                        loadBooks();
                        break;
                    case R.id.rbStudentBooks:
                        vpLibrary.setVisibility(View.VISIBLE);
                        tlTabLayout.setVisibility(View.VISIBLE);
                        srlRankPull.setVisibility(View.GONE);
                        ivHomePageTitleRightBtn.setVisibility(View.GONE);
                        //初始默认为同学书籍
                        category = 3;
                        // Both the catalogs and the classmate strip are requested;
                        // studentsCallback pre-checks the strip's first entry, which matches
                        // category 3.
                        loadBooks();
                        loadClassmates();
                        break;
                    case R.id.rbRankingListBooks:
                        // No request is made here: initRanking already loaded the ranking list,
                        // and pulling down refreshes it.
                        vpLibrary.setVisibility(View.GONE);
                        tlTabLayout.setVisibility(View.GONE);
                        srlRankPull.setVisibility(View.VISIBLE);
                        ivHomePageTitleRightBtn.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    private void initBottomStudents() {
        rvLibraryBottom.setVisibility(View.GONE);
        // A horizontal strip of classmates, starting with no data until studentsCallback fills it.
        rvLibraryBottom.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        bottomStudentsAdapter = new LibraryBottomStudentsAdapter(R.layout.item_library_bottomview_adapter, null);
        rvLibraryBottom.setAdapter(bottomStudentsAdapter);
        rvLibraryBottom.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(17), 0, 2));
        bottomStudentsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Rewrites every item's checked flag so only the tapped one stays set. The first
                // entry selects category 3; any other entry selects category 4 with that student's
                // memberId, e.g. tapping position 2 sends category 4 and item 2's id. The whole
                // strip is then redrawn and the catalogs reload for the new choice.
                List<LibraryListClassMatesEntity.StudentsBean> list = bottomStudentsAdapter.getData();
                for(int j = 0; j < list.size(); j ++){
                    LibraryListClassMatesEntity.StudentsBean item = bottomStudentsAdapter.getItem(j);
                    if(item != null) {
                        if (j == position) {
                            item.setCheck(true);
                            if(position == 0){
                                category = 3;
                            }else{
                                category = 4;
                                memberId = item.getMemberId();
                            }
                        }
                        else
                            item.setCheck(false);
                    }
                }
                bottomStudentsAdapter.notifyDataSetChanged();
                loadBooks();
            }
        });
    }

    private void initRanking() {
        srlRankPull.setOnRefreshListener(this);
        rvRankingList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvRankingList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(12), 1, 0));
        rankingAdapter = new LibraryRankingAdapter(R.layout.item_library_ranking_adapter, null);
        rankingAdapter.bindToRecyclerView(rvRankingList);
        // Posting delays the first refresh until the view is attached, so the spinner can be
        // shown; it then loads page 1 even while the ranking tab is hidden.
        srlRankPull.post(new Runnable() {
            @Override
            public void run() {
                srlRankPull.setRefreshing(true);
                onRefresh();
            }
        });

        //加载更多
        rankingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: page 1 returns 20 books, so canLoadMore stays true and this asks for
                // page 2; if page 2 brings 7, the next request only calls loadMoreEnd to mark the
                // list as finished.
                if(canLoadMore) {
                    pageIndex = pageIndex + 1;
                    loadRanking();
                }
                else
                    rankingAdapter.loadMoreEnd();
            }
        }, rvRankingList);

        // Keeps load-more from firing when the first page does not fill the screen.
        rankingAdapter.disableLoadMoreIfNotFullPage();

        rankingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Opens the book's detail page, passing its id under "bookId"; a null item is
                // ignored.
                LibraryListRankEntity.BooksBean item = rankingAdapter.getItem(position);
                if(item != null){
                    String bookId = item.getBookId();
                    Intent intent = new Intent(context, BookDetailActivity.class);
                    intent.putExtra("bookId", bookId);
                    startActivity(intent);
                }
            }
        });
    }

    //加载书库分类
    private HttpOnNextListener tagsCallback = new HttpOnNextListener<LibraryListTagsEntity>() {
        @Override
        public void onNext(LibraryListTagsEntity entity) {
            // A blank library name falls back to the R.string.library title.
            if(entity != null){
                String libraryName = entity.getLibraryName();
                if(StringUtils.isEmpty(libraryName))
                    tvHomePageCenterTitle.setText(R.string.library);
                else
                    tvHomePageCenterTitle.setText(libraryName);

                List<LibraryListTagsEntity.CatalogsBean> catalogs = entity.getCatalogs();

                // An empty or missing catalog list leaves the current pager and tabs untouched.
                // Otherwise each catalog becomes one tab titled with its name plus its book count,
                // e.g. a catalog named Poems with 12 books reads Poems(12), and one
                // LibraryFragment built from its tag id; the adapter is replaced and the tabs are
                // linked to the pager again.
                if(catalogs != null && catalogs.size() > 0){
                    List<String> catalogNames = new ArrayList<>();
                    List<Fragment> fragments = new ArrayList<>();

                    for(int i = 0; i < catalogs.size(); i ++){
                        LibraryListTagsEntity.CatalogsBean catalogsBean = catalogs.get(i);
                        catalogNames.add(catalogsBean.getName() + "(" + catalogsBean.getBooksNum() + ")");
                        fragments.add(LibraryFragment.newInstance(catalogsBean.getTagId()));
                    }

                    pagerAdapter = new CatalogPagerAdapter(getSupportFragmentManager(), catalogNames, fragments);
                    vpLibrary.setAdapter(pagerAdapter);
                    tlTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    tlTabLayout.setupWithViewPager(vpLibrary);
                }
            }

        }
    };

    //加载排行榜
    private HttpOnNextListener rankCallback = new HttpOnNextListener<LibraryListRankEntity>() {
        @Override
        public void onNext(LibraryListRankEntity entity) {
            // Stops the pull spinner and ends any load-more in progress before the data is
            // handled.
            if (srlRankPull.isRefreshing()) {
                srlRankPull.setRefreshing(false);
            }
            rankingAdapter.loadMoreComplete();
            if (entity != null) {
                List<LibraryListRankEntity.BooksBean> datas = entity.getBooks();
                // Fewer than 20 books, the page size sent by loadRanking, marks this as the last
                // page.
                if (datas == null || datas.size() < 20) {
                    canLoadMore = false;
                } else {
                    canLoadMore = true;
                }
                // Page 1 replaces the list, even with null data; later pages append, and a null
                // later page adds nothing.
                if (pageIndex == 1) {
                    rankingAdapter.setNewData(datas);
                } else if (datas != null) {
                    rankingAdapter.addData(datas);
                }
            }
            // The adapter shows this layout only while it holds no rows.
            rankingAdapter.setEmptyView(R.layout.item_empty);
        }

        @Override
        public void onError(Throwable e) {
            // pageIndex goes back to the failed page; loadMoreFail lets the user tap to request the
            // same page again.
            super.onError(e);
            if (srlRankPull.isRefreshing()) {
                srlRankPull.setRefreshing(false);
            }
            // When the first page fails, pageIndex stays at 1, so the next pull asks for page 1
            // again.
            if (pageIndex > 1) pageIndex--;
            rankingAdapter.loadMoreFail();
        }
    };

    //底部同学列表回调
    private HttpOnNextListener studentsCallback = new HttpOnNextListener<LibraryListClassMatesEntity>() {
        @Override
        public void onNext(LibraryListClassMatesEntity entity) {
            if (entity != null) {
                List<LibraryListClassMatesEntity.StudentsBean> students = entity.getStudents();
                // The new list replaces the old one, then its first entry is marked checked so the
                // strip opens on the category 3 choice; getItem gives null when the list is empty.
                bottomStudentsAdapter.setNewData(students);
                LibraryListClassMatesEntity.StudentsBean bean = bottomStudentsAdapter.getItem(0);
                if(bean != null) {
                    bean.setCheck(true);
                }
                // The strip is shown only when there is at least one classmate.
                if(students != null && students.size() != 0){
                    rvLibraryBottom.setVisibility(View.VISIBLE);
                }else{
                    rvLibraryBottom.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected void initListener() {}

    @Override
    protected void onResume() {
        // Every return to this screen reloads the catalogs for the current category and memberId,
        // which also refreshes the title and the tab counts.
        super.onResume();
        loadBooks();
    }

    //加载书籍
    private void loadBooks(){
        // The token comes from the logged-in user held by StudentApplication.
        String token = StudentApplication.getInstance().getLoginUser().getToken();
        LibraryTagsRequest tagsRequest = new LibraryTagsRequest(tagsCallback, this);
        tagsRequest.setParams(category, memberId, token);
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(tagsRequest);
    }

    //加载排行榜
    private void loadRanking() {
        // Asks for page pageIndex with 20 books, sending the current keyword; the reply goes to
        // rankCallback.
        RankRequest request = new RankRequest(rankCallback, (RxAppCompatActivity) context);
        request.setParams(keyword, 20, pageIndex, StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    //加载班级同学
    private void loadClassmates(){
        // The reply goes to studentsCallback, which fills the bottom strip and shows it.
        LibraryClassmatesRequest request = new LibraryClassmatesRequest(studentsCallback, (RxAppCompatActivity) context);
        request.setToken(StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from the first page, so rankCallback replaces the list rather
        // than appending to it.
        pageIndex = 1;
        loadRanking();
    }

    /**
     * Returns the current category, one of the four values listed at the field.
     */
    public int getCategory(){
        return this.category;
    }

    /**
     * Null until a category or classmate sets it; the family and class choices set it to an empty
     * string.
     */
    public String getMemberId(){
        return this.memberId;
    }

    /**
     * The last searched keyword, empty after cancel and null before any search.
     */
    public String getKeyword() { return keyword; }
}
