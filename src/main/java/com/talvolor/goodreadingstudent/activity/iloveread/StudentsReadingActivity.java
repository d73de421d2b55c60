/*
 * Lists books from a paged ReadingBooksRequest in a four-column grid that can be pulled down to
 * refresh and that loads more at the end. Both refresh and load-more set page and call
 * requestBooks. The reply goes to requestCallback, which pads short pages with placeholder cells
 * and decides from the raw count whether more pages exist. It then replaces or appends the
 * adapter's data. page and lastPage are the state shared by the load-more listener, the refresh
 * handler and the callback, and tapping a real book opens BookDetailActivity.
 */
package com.talvolor.goodreadingstudent.activity.iloveread;

import android.content.Context;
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
import com.talvolor.goodreadingstudent.api.request.ReadingBooksRequest;
import com.talvolor.goodreadingstudent.activity.homepage.BookDetailActivity;
import com.talvolor.goodreadingstudent.adapter.LibraryListAdapter;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.LibraryListBooksEntity;
import com.talvolor.goodreadingstudent.entity.ReadingStudentReadingBookEntity;
import com.talvolor.goodreadingstudent.utils.DensityUtils;
import com.talvolor.goodreadingstudent.utils.decoration.GridSpacingItemDecoration;
import com.talvolor.goodreadingstudent.utils.decoration.MarginItemDecoration;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

public class StudentsReadingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvHomePageCenterTitle;
    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivHomePageTitleRightBtn;
    @BindView(R.id.srlReadingBookPull)
    SwipeRefreshLayout srlReadingBookPull;
    @BindView(R.id.rvStudentReading)
    RecyclerView rvStudentReading;
    /**
     * Bound to rvStudentReading in setupList; it starts with no data and receives every page from
     * requestCallback.
     */
    LibraryListAdapter adapter;
    
    /**
     * Set by each successful reply; while true, the next load-more request ends the list instead
     * of fetching.
     */
    private boolean lastPage;
    /**
     * Books asked for per request, and also the size below which a reply counts as the last page.
     */
    private int pageSize = 20;
    /**
     * Page number sent with the next request, starting at 1; load-more raises it before requesting
     * and a failed request lowers it again.
     */
    private int page;

    /**
     * Opens this screen from any Context with no extras; everything it shows is fetched after it
     * starts.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, StudentsReadingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        // Page numbering starts at 1; onRefresh also sets it back to 1 before every full reload.
        page = 1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_student_reading);
        // Must follow setContentView, or the required views could not be found and binding would
        // fail.
        ButterKnife.bind(this);
        tvHomePageCenterTitle.setText("同学们在读的书");
        ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
        ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivHomePageTitleRightBtn.setVisibility(View.GONE);
        setupList();
    }

    private void setupList() {
        srlReadingBookPull.setOnRefreshListener(this);
        rvStudentReading.setLayoutManager(new GridLayoutManager(context, 4));
        rvStudentReading.addItemDecoration(new MarginItemDecoration(0, DensityUtils.dp2px(10.0F), 0, 0));
        rvStudentReading.addItemDecoration(new GridSpacingItemDecoration(4, 0, DensityUtils.dp2px(17.0F), 0, 0));
        // Starts with null data; the first reply fills it.
        adapter = new LibraryListAdapter(R.layout.item_library_booklist_adapter, null);
        adapter.bindToRecyclerView(rvStudentReading);
        // Posted so the spinner is switched on and the first page requested only after the current
        // setup on the main thread finishes; onRefresh is called directly because setRefreshing
        // does not notify the refresh listener.
        srlReadingBookPull.post(new Runnable() {
            @Override
            public void run() {
                srlReadingBookPull.setRefreshing(true);
                onRefresh();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a short reply there is nothing more to fetch, so the footer switches to
                // its end state.
                if (lastPage) {
                    adapter.loadMoreEnd();
                } else {
                    // Advance first so the request asks for the next page; onError steps back if
                    // it fails.
                    page++;
                    requestBooks();
                }
            }
        }, rvStudentReading);
        adapter.disableLoadMoreIfNotFullPage();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the activity's adapter field, which the listener parameter of the same name
                // shadows.
                LibraryListBooksEntity.BooksBean booksBean = StudentsReadingActivity.this.adapter.getItem(position);
                if(booksBean!=null){
                    // Cells whose bookId is "empty" are the placeholders added in requestCallback
                    // and do nothing when tapped.
                    if(!booksBean.getBookId().equals("empty")) {
                        //点击事件，跳转绘本详情 参数booksBean.getBookId()
                        Intent intent=new Intent(context, BookDetailActivity.class);
                        // The book is passed only as its id, under the key "bookId".
                        intent.putExtra("bookId",booksBean.getBookId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }
    /**
     * Sends the current pageSize, page and the logged-in user's token; the reply or failure
     * arrives in requestCallback.
     */
    private void requestBooks(){
        ReadingBooksRequest request=new ReadingBooksRequest(requestCallback,this);
        request.setParams(pageSize,page,StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * Handles every reply to requestBooks, for refreshes and load-more alike.
     */
    private HttpOnNextListener<ReadingStudentReadingBookEntity> requestCallback =new HttpOnNextListener<ReadingStudentReadingBookEntity>(){
        @Override
        public void onNext(ReadingStudentReadingBookEntity entity) {
            // Stops the pull spinner whichever path started the request, then clears the footer's
            // loading state.
            if(srlReadingBookPull.isRefreshing()){
                srlReadingBookPull.setRefreshing(false);
            }
            adapter.loadMoreComplete();
            if(entity!=null){
                List<LibraryListBooksEntity.BooksBean>list=entity.getReadingBookInfos();
                // The books as sent, before the placeholders: a short page is the last one.
                int count = list == null ? 0 : list.size();
                if(list!=null&&list.size()!=0){
                    // Fills a partial last row with placeholders: 18 books give 18 % 4 = 2, so 4 -
                    // 2 = 2 placeholders make 20 cells, while 20 books add none.
                    int imod=list.size()%4;
                    if(imod!=0){
                        int iSize=4-imod;
                        for (int i=0;i<iSize;i++){
                            LibraryListBooksEntity.BooksBean booksBeanEmpty=new LibraryListBooksEntity.BooksBean();
                            booksBeanEmpty.setBookId("empty");
                            list.add(booksBeanEmpty);
                        }
                    }
                }
                // A null list or fewer than 20 books marks the last page.
                if (count < pageSize) {
                    // With 18 sent, count is 18 and this is the last page, even though the padded
                    // list now holds 20 items.
                    lastPage = true;
                } else {
                    lastPage = false;
                }
                // Page 1 replaces whatever is shown, as after a refresh; later pages append. With
                // 40 books, pages 1 and 2 bring 20 each, and page 3 brings 0, adds nothing and
                // sets lastPage.
                if (page == 1) {
                    adapter.setNewData(list);
                } else if (list != null) {
                    adapter.addData(list);
                }
            }
            // Set after each reply so the item_empty layout appears when the adapter holds no
            // books.
            adapter.setEmptyView(R.layout.item_empty);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if(srlReadingBookPull.isRefreshing()){
                srlReadingBookPull.setRefreshing(false);
            }
            // Undo the load-more increment so a retry asks for the same page; page 1 is never
            // lowered.
            if (page > 1) page--;
            adapter.loadMoreFail();
        }
    };

    @Override
    public void onRefresh() {
        page=1;
        requestBooks();
    }
}
