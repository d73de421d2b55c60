package com.talvolor.goodreadingstudent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.api.request.ReadingOutSideReadingRequest;
import com.talvolor.goodreadingstudent.activity.homepage.BookDetailActivity;
import com.talvolor.goodreadingstudent.activity.homepage.CaptureActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadDynamicActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadingActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadingRecordEditActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.StudentsReadingActivity;
import com.talvolor.goodreadingstudent.adapter.ClassReadBottomDynamicViewAdapter;
import com.talvolor.goodreadingstudent.adapter.HomePageBottomViewAdapter;
import com.talvolor.goodreadingstudent.adapter.ReadingAdapter;
import com.talvolor.goodreadingstudent.base.BaseFragment;
import com.talvolor.goodreadingstudent.utils.decoration.GridSpacingItemDecoration;
import com.talvolor.goodreadingstudent.entity.ReadingOutSideReadingEntity;
import com.talvolor.goodreadingstudent.entity.ReadingReadingRecordsEntity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.utils.DensityUtils;
import com.talvolor.goodreadingstudent.utils.ImageLoader;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * 我爱阅读
 */
public class ILoveReadingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Simple name of the class, "ILoveReadingFragment".
     */
    public static final String TAG = ILoveReadingFragment.class.getSimpleName();

    /**
     * Filled by ButterKnife.bind in onCreateView, so any code that touches the bound fields must
     * run after that call.
     */
    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvHomePageCenterTitle;
    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivHomePageTitleRightBtn;
    @BindView(R.id.rvClassRead)
    RecyclerView rvClassRead;
    @BindView(R.id.srlLoveReading)
    SwipeRefreshLayout srlLoveReading;

    /**
     * Main list adapter; readingBooks from each response replace its rows, while the header and
     * footer added to it stay in place.
     */
    private ReadingAdapter readingAdapter;

    /**
     * Header text views, looked up once in initHeaderView and written on every successful
     * response.
     */
    private TextView sunNumText;
    private TextView beatCountText;
    private TextView todayPagesText;
    private TextView todayMinutesText;
    private TextView monthReadNumText;
    private TextView rankingText;

    /**
     * Parent-confirmation widgets; updateParentConfirms shows zero, one or two of the slots
     * depending on how many entries arrive.
     */
    private RelativeLayout parentLeftLayout;
    private RelativeLayout parentRightLayout;
    private ImageView parentLeftImage;
    private ImageView parentRightImage;
    private TextView parentLeftText;
    private TextView parentRightText;
    private LinearLayout parentConfirmLayout;
    /**
     * Header block for the reading-books title, shown only when the response has at least one
     * reading book.
     */
    private RelativeLayout readingBooksLayout;

    /**
     * Footer adapters for class reading activities and for other students' books; both start empty
     * and are replaced on each response.
     */
    private ClassReadBottomDynamicViewAdapter classReadBottomAdapter;

    private HomePageBottomViewAdapter homePageBottomAdapter;
    /**
     * Footer sections kept hidden until a response holds entries for them.
     */
    private LinearLayout classReadActivitiesLayout;
    private LinearLayout studentReadingBooksLayout;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The last argument is false, so the layout is not attached to the container here; the
        // fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.frag_ilove_reading, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onInitArgs() {

    }

    /**
     * Sets up the title bar first, then the list, which also starts the first load.
     */
    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        setupTitleBar();
        setupRecyclerView();
    }

    /**
     * 设置自定义标题栏
     */
    private void setupTitleBar() {
        tvHomePageCenterTitle.setText(R.string.classread_centertitle);
        // Only the left title button is used on this screen; the right one is removed from the
        // layout.
        ivHomePageTitleRightBtn.setVisibility(View.GONE);
        ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left button opens CaptureActivity with a "type" extra of 0; what that value
                // selects is decided by CaptureActivity.
                Intent intent = new Intent(context, CaptureActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
    }

    /**
     * 设置数据列表
     */
    private void setupRecyclerView() {
        rvClassRead.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Starts with no data; rows arrive only through setNewData in readingCallback.
        readingAdapter = new ReadingAdapter(R.layout.item_homepage_contentview_adapter, null);
        rvClassRead.setAdapter(readingAdapter);

        srlLoveReading.setOnRefreshListener(this);

        readingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen still opens when the item is null, just without a "bookId"
                // extra.
                Intent intent = new Intent(context, BookDetailActivity.class);
                ReadingReadingRecordsEntity.ReadingBooksBean readingBooksBean = (ReadingReadingRecordsEntity.ReadingBooksBean) adapter.getItem(position);
                if (readingBooksBean != null) {
                    intent.putExtra("bookId", readingBooksBean.getBookId());
                }
                startActivity(intent);
            }
        });

        // 设置item子view的点击事件监听器
        readingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the row click, a null bean starts nothing; the edit screen needs the
                // readingRecordId of an existing record.
                ReadingReadingRecordsEntity.ReadingBooksBean bean = (ReadingReadingRecordsEntity.ReadingBooksBean) readingAdapter.getItem(position);
                if (bean != null) {
                    String readingRecordId = bean.getReadingRecordId();
                    Intent intent = new Intent(context, ReadingRecordEditActivity.class);
                    intent.putExtra("readingRecordId", readingRecordId);
                    startActivity(intent);
                }
            }
        });

        // Header and footer need readingAdapter to exist, so they are built after it is created
        // and before the first load.
        initHeaderView();
        initFooterView();

        // Posting defers the first refresh until the layout is attached, so the spinner can be
        // drawn. setRefreshing(true) does not fire the refresh listener by itself, which is why
        // onRefresh is called directly.
        srlLoveReading.post(new Runnable() {
            @Override
            public void run() {
                srlLoveReading.setRefreshing(true);
                onRefresh();  // 继续手动调用一次刷新的回调
            }
        });
    }

    /**
     * 初始化HeaderView
     */
    private void initHeaderView() {
        // Inflated without a parent; the adapter places it as the first row of rvClassRead.
        View headView = LayoutInflater.from(context).inflate(R.layout.head_view_iloveread, null);

        sunNumText = headView.findViewById(R.id.tvSunNum);
        beatCountText = headView.findViewById(R.id.tvBeatCount);
        todayPagesText = headView.findViewById(R.id.tvTodayPages);
        todayMinutesText = headView.findViewById(R.id.tvTodayMinutes);
        monthReadNumText = headView.findViewById(R.id.tvMonthReadNum);
        rankingText = headView.findViewById(R.id.tvRanking);
        parentLeftText = headView.findViewById(R.id.tvParentLeft);
        parentRightText = headView.findViewById(R.id.tvParentRight);
        parentLeftLayout = headView.findViewById(R.id.rlParentLeft);
        parentRightLayout = headView.findViewById(R.id.rlParentRight);
        parentLeftImage = headView.findViewById(R.id.ivParentLeft);
        parentRightImage = headView.findViewById(R.id.ivParentRight);
        parentConfirmLayout = headView.findViewById(R.id.llParentConfirm);
        readingBooksLayout = headView.findViewById(R.id.rlReadingBooks);

        // 隐藏控件
        parentConfirmLayout.setVisibility(View.GONE);
        readingBooksLayout.setVisibility(View.GONE);

        readingAdapter.addHeaderView(headView);

        TextView tvReadingMore = headView.findViewById(R.id.tvReadingMore);
        tvReadingMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full reading list for the logged-in member, passing null as the second
                // argument.
                StudentLoginEntity loginEntity = StudentApplication.getInstance().getLoginUser();
                ReadingActivity.start(context, loginEntity.getMemberId(), null);
            }
        });
    }

    /**
     * 初始化FooterView
     */
    private void initFooterView() {
        // The footer holds two nested lists of its own, each with a separate adapter and click
        // handling.
        View footView = LayoutInflater.from(context).inflate(R.layout.bottom_view_ilovereading, null);

        readingAdapter.addFooterView(footView);

        RecyclerView rvClassReadDynamic = footView.findViewById(R.id.rvClassReadDynamic);
        rvClassReadDynamic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // A vertical list of class reading activities, starting with no data.
        classReadBottomAdapter = new ClassReadBottomDynamicViewAdapter(R.layout.item_iloveread_bottomview_adapter, null, 0);
        rvClassReadDynamic.setAdapter(classReadBottomAdapter);

        TextView tvMore = footView.findViewById(R.id.tvReadDynamicMore);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadDynamicActivity.start(context);
            }
        });

        RecyclerView rvClassReadBottom = footView.findViewById(R.id.rvClassReadBottom);
        // A 4-column grid; the decoration below is given the same column count, 4, so its spacing
        // lines up with the layout.
        rvClassReadBottom.setLayoutManager(new GridLayoutManager(context, 4));
        rvClassReadBottom.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(15.0F), 0, 0, 0));
        homePageBottomAdapter = new HomePageBottomViewAdapter(R.layout.item_homepage_bottomview_adapter, null);
        rvClassReadBottom.setAdapter(homePageBottomAdapter);

        TextView tvStudentReadingMore = footView.findViewById(R.id.tvStudentReadingMore);
        tvStudentReadingMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentsReadingActivity.start(context);
            }
        });
        homePageBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, BookDetailActivity.class);
                // As with the main list, a null item still opens the detail screen, just without a
                // bookId.
                ReadingOutSideReadingEntity.StudentReadingBooksBean item = (ReadingOutSideReadingEntity.StudentReadingBooksBean) adapter.getItem(position);
                if (item != null) {
                    intent.putExtra("bookId", item.getBookId());
                }
                startActivity(intent);
            }
        });

        classReadActivitiesLayout = footView.findViewById(R.id.llClassReadActivities);
        studentReadingBooksLayout = footView.findViewById(R.id.llStudentReadingBooks);

        // Hidden until readingCallback sees a non-empty list for each section.
        classReadActivitiesLayout.setVisibility(View.GONE);
        studentReadingBooksLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onStopLoad() {

    }

    /**
     * 加载数据
     */
    private void loadReading() {
        // The host must be an RxAppCompatActivity, or this cast throws a ClassCastException; the
        // request is built from the callback and that activity.
        ReadingOutSideReadingRequest request =
                new ReadingOutSideReadingRequest(readingCallback, (RxAppCompatActivity) context);
        // Sends the request; the result arrives in readingCallback.onNext, or in onError on
        // failure.
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * 网络请求回调函数
     */
    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<ReadingOutSideReadingEntity> readingCallback
            = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<ReadingOutSideReadingEntity>() {
        // Each response replaces every section at once. If the entity is null, only the spinner is
        // stopped and the views keep their previous contents.
        @Override
        public void onNext(ReadingOutSideReadingEntity readingOutSideReadingEntity) {
            if (srlLoveReading.isRefreshing()) {
                srlLoveReading.setRefreshing(false);
            }

            if (readingOutSideReadingEntity != null) {
                // 更新HeaderView
                ReadingOutSideReadingEntity.BaseInfoBean baseInfoBean = readingOutSideReadingEntity.getBaseInfo();
                if (baseInfoBean != null) {
                    sunNumText.setText(String.valueOf(baseInfoBean.getSunNum()));
                    // Appends a percent sign to the ratio, so a defeat ratio of 85 is shown as
                    // "85%".
                    beatCountText.setText(new StringBuffer().append(baseInfoBean.getDefeatRatio()).append("%"));
                    todayPagesText.setText(String.valueOf(baseInfoBean.getTodayPages()));
                    todayMinutesText.setText(String.valueOf(baseInfoBean.getTodayMinutes()));
                    monthReadNumText.setText(String.valueOf(baseInfoBean.getMonthReadNum()));
                    rankingText.setText(String.valueOf(baseInfoBean.getRanking()));
                }

                // Parent rows are handled separately, because their layout depends on how many
                // entries there are.
                List<ReadingOutSideReadingEntity.ParentConfirmsBean> parentConfirms
                        = readingOutSideReadingEntity.getParentConfirms();
                updateParentConfirms(parentConfirms);

                List<ReadingReadingRecordsEntity.ReadingBooksBean> readingBooks
                        = readingOutSideReadingEntity.getReadingBooks();
                // The list is passed to setNewData whether or not it is empty, so a null or empty
                // list clears rows left from an earlier refresh.
                if (readingBooks == null || readingBooks.size() == 0) {
                    readingBooksLayout.setVisibility(View.GONE);
                } else {
                    readingBooksLayout.setVisibility(View.VISIBLE);
                }
                readingAdapter.setNewData(readingBooks);

                // 更新FooterView
                List<ReadingOutSideReadingEntity.ClassReadActivitiesBean> classReadActivities
                        = readingOutSideReadingEntity.getClassReadActivities();
                // Each footer section follows the same pattern: its visibility depends on whether
                // the list has entries, then its adapter data is replaced.
                if (classReadActivities == null || classReadActivities.size() == 0) {
                    classReadActivitiesLayout.setVisibility(View.GONE);
                } else {
                    classReadActivitiesLayout.setVisibility(View.VISIBLE);
                }
                classReadBottomAdapter.setNewData(classReadActivities);

                List<ReadingOutSideReadingEntity.StudentReadingBooksBean> studentReadingBooks
                        = readingOutSideReadingEntity.getStudentReadingBooks();
                if (studentReadingBooks == null || studentReadingBooks.size() == 0) {
                    studentReadingBooksLayout.setVisibility(View.GONE);
                } else {
                    studentReadingBooksLayout.setVisibility(View.VISIBLE);
                }
                homePageBottomAdapter.setNewData(studentReadingBooks);
            }
        }

        @Override
        public void onError(Throwable e) {
            // After the base error handling, only the spinner is stopped; data shown from an
            // earlier load stays on screen.
            super.onError(e);
            if (srlLoveReading.isRefreshing()) {
                srlLoveReading.setRefreshing(false);
            }
        }
    };

    /**
     * 更新家长确认率区域布局
     */
    private void updateParentConfirms(List<ReadingOutSideReadingEntity.ParentConfirmsBean> parentConfirms) {
        // With no entries, the whole confirmation block is hidden. With one entry, only the left
        // slot is used. With two or more, the first two fill the left and right slots and any
        // further entries are not shown.
        if (parentConfirms == null || parentConfirms.size() == 0) {
            parentLeftLayout.setVisibility(View.GONE);
            parentRightLayout.setVisibility(View.GONE);
            parentConfirmLayout.setVisibility(View.GONE);
        } else {
            parentConfirmLayout.setVisibility(View.VISIBLE);
            if (parentConfirms.size() == 1) {  // 1个是爸爸
                parentLeftLayout.setVisibility(View.VISIBLE);
                parentRightLayout.setVisibility(View.GONE);
                ReadingOutSideReadingEntity.ParentConfirmsBean bean = parentConfirms.get(0);
                // The text is built from the parent name, a fixed label, the confirm ratio and
                // "%". For a ratio of 80 it ends in "80%".
                parentLeftText.setText(new StringBuffer().append(bean.getParentName()).append("爸爸确认率").append(bean.getConfirmRatio()).append("%"));
                ImageLoader.loadImage(context, "", parentLeftImage);
            } else {
                parentLeftLayout.setVisibility(View.VISIBLE);
                parentRightLayout.setVisibility(View.VISIBLE);
                ReadingOutSideReadingEntity.ParentConfirmsBean left = parentConfirms.get(0);
                ReadingOutSideReadingEntity.ParentConfirmsBean right = parentConfirms.get(1);
                parentLeftText.setText(new StringBuffer().append(left.getParentName()).append("爸爸确认率").append(left.getConfirmRatio()).append("%"));
                ImageLoader.loadImage(context, "", parentLeftImage);
                parentRightText.setText(new StringBuffer().append(right.getParentName()).append("妈妈确认率").append(right.getConfirmRatio()).append("%"));
                ImageLoader.loadImage(context, "", parentRightImage);
            }
        }
    }

    /**
     * SwipeRefreshLayout刷新回调
     */
    @Override
    public void onRefresh() {
        loadReading();
    }
}
