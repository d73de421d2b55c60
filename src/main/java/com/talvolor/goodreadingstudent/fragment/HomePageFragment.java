/*
 * Builds the student home screen as one vertical list: a header with profile, medal counts,
 * reading stats and a five-column menu, then the current reading books as rows, then two footers
 * with four-column book grids for recommended books and classmates' reading. initData wires the
 * title bar and the list, and initRecyclerView finishes by posting the first load. A pull-down
 * refresh, that posted load, or any resume after the first sends a home request. Its callback
 * fills every section and hides each section whose list is empty. Each onVisible call sends a
 * separate notify request that may show a message dialog, and both requests take their token from
 * the logged-in user.
 */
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
import com.talvolor.goodreadingstudent.api.request.StudentHomeRequest;
import com.talvolor.goodreadingstudent.api.request.StudentNotifyRequest;
import com.talvolor.goodreadingstudent.activity.classcamp.ClassAnnouncementActivity;
import com.talvolor.goodreadingstudent.activity.classcamp.HomeWorkActivity;
import com.talvolor.goodreadingstudent.activity.classcamp.StudentHomeActivity;
import com.talvolor.goodreadingstudent.activity.homepage.BookDetailActivity;
import com.talvolor.goodreadingstudent.activity.homepage.CaptureActivity;
import com.talvolor.goodreadingstudent.activity.homepage.LibraryActivity;
import com.talvolor.goodreadingstudent.activity.homepage.PersonalCenterActivity;
import com.talvolor.goodreadingstudent.activity.homepage.RankingListActivity;
import com.talvolor.goodreadingstudent.activity.homepage.RecommendBookActivity;
import com.talvolor.goodreadingstudent.activity.homepage.SunWorldActivity;
import com.talvolor.goodreadingstudent.activity.homepage.TwentyOneDaysActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadingActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadingRecordEditActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.StudentsReadingActivity;
import com.talvolor.goodreadingstudent.adapter.HomePageBottomViewAdapter;
import com.talvolor.goodreadingstudent.adapter.HomepageHeadViewMenuAdapter;
import com.talvolor.goodreadingstudent.adapter.ReadingAdapter;
import com.talvolor.goodreadingstudent.base.BaseFragment;
import com.talvolor.goodreadingstudent.entity.ReadingOutSideReadingEntity;
import com.talvolor.goodreadingstudent.entity.ReadingReadingRecordsEntity;
import com.talvolor.goodreadingstudent.entity.StudentHomeEntity;
import com.talvolor.goodreadingstudent.entity.StudentLoadNotifyEntity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.ui.MessageDialog;
import com.talvolor.goodreadingstudent.utils.ImageLoader;
import com.talvolor.goodreadingstudent.utils.DensityUtils;
import com.talvolor.goodreadingstudent.utils.StringUtils;
import com.talvolor.goodreadingstudent.utils.decoration.GridSpacingItemDecoration;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own SwipeRefreshLayout listener, so a pull-down calls onRefresh, which reloads the
 * home data.
 */
public class HomePageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = HomePageFragment.class.getSimpleName();

    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvHomePageCenterTitle;
    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivHomePageTitleRightBtn;
    @BindView(R.id.rvHomePage)
    RecyclerView rvHomePage;

    @BindView(R.id.srlHomePage)
    SwipeRefreshLayout srlHomePage;

    /**
     * Adapter for the header's menu grid; each item's type decides which screen a tap opens.
     */
    private HomepageHeadViewMenuAdapter menuAdapter;
    /**
     * Both footer grids use the same adapter class and item layout; this one holds recommended
     * books in full, the next holds the classmates' list capped at four.
     */
    private HomePageBottomViewAdapter commandBooksAdapter;
    private HomePageBottomViewAdapter studentReadingAdapter;
    /**
     * Main list adapter: its data rows are the reading books, and it also owns the header and both
     * footers added during initRecyclerView.
     */
    private ReadingAdapter readingAdapter;

    /**
     * Header views found in initHeadView and written by homeCallback, so initRecyclerView must run
     * before any home response is handled.
     */
    private ImageView avatarView;
    private TextView nameView, schoolView;

    private TextView sunNumView, moonNumView, starNumView, readNumView, readingNumView, todayMinutesView, defeatRatioView, rankingNumView;

    /**
     * Section containers are hidden at setup and shown only when the matching list in the home
     * response is non-empty.
     */
    private LinearLayout commandBooksLayout;
    private RelativeLayout menuLayout, readingBooksLayout;
    private LinearLayout studentReadingLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.frag_home_page, container, false);
        // Fills the @BindView fields from this view; they are null before this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Title bar first, then the list; initRecyclerView ends by posting the first data load.
        initTitleBar();
        initRecyclerView();
    }

    private void initTitleBar() {
        tvHomePageCenterTitle.setText(R.string.homepage_centertitle);

        ivHomePageTitleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens announcements with argument 1; this button's icon is swapped by
                // homeCallback according to the unread count.
                ClassAnnouncementActivity.start(context, 1);
            }
        });

        ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CaptureActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化各控件
     */
    private void initRecyclerView() {
        // A single vertical list carries every section, so the header and footers scroll together
        // with the reading-book rows.
        rvHomePage.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        //设置RecyclerView及头布局
        readingAdapter = new ReadingAdapter(R.layout.item_homepage_contentview_adapter, null);
        // Binding here lets the later addHeaderView and addFooterView calls attach to rvHomePage;
        // the adapter holds no rows until the first response.
        readingAdapter.bindToRecyclerView(rvHomePage);
        srlHomePage.setOnRefreshListener(this);

        readingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, BookDetailActivity.class);
                // The cast relies on the rows being ReadingBooksBean, which homeCallback supplies
                // from getReadingBooks.
                ReadingReadingRecordsEntity.ReadingBooksBean readingBooksBean = (ReadingReadingRecordsEntity.ReadingBooksBean) readingAdapter.getItem(position);
                // A null item still opens BookDetailActivity, just without a bookId extra.
                if (readingBooksBean != null) {
                    intent.putExtra("bookId", readingBooksBean.getBookId());
                }
                startActivity(intent);
            }
        });

        readingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReadingReadingRecordsEntity.ReadingBooksBean readingBooksBean = (ReadingReadingRecordsEntity.ReadingBooksBean) readingAdapter.getItem(position);
                // Null items are ignored here, unlike the row click, which still opens the detail
                // screen.
                if (readingBooksBean != null) {
                    String readingRecordsId = readingBooksBean.getReadingRecordId();
                    //根据阅读记录的ID，点击进入阅读记录编辑界面
                    Intent intent = new Intent(context, ReadingRecordEditActivity.class);
                    intent.putExtra("readingRecordId", readingRecordsId);
                    startActivity(intent);
                }
            }
        });
        //设置总览头布局
        initHeadView();
        //设置推荐书目的尾布局
        initCommandView();
        //设置同学共读的尾布局
        initStudentReadingView();

        // Posting defers the first load until the view is attached. setRefreshing(true) shows the
        // spinner, and onRefresh is called directly because setRefreshing does not notify the
        // listener. It runs after the header and both footers exist, so homeCallback has views to
        // fill.
        srlHomePage.post(new Runnable() {
            @Override
            public void run() {
                srlHomePage.setRefreshing(true);
                onRefresh();
            }
        });

    }

    private void initHeadView() {
        //总览头布局
        View headView = LayoutInflater.from(context).inflate(R.layout.head_view_homepage_frag, rvHomePage, false);
        // These references are set once here and rewritten with new values on every home response.
        avatarView = headView.findViewById(R.id.ivHomePageHead);
        nameView = headView.findViewById(R.id.tvName);
        schoolView = headView.findViewById(R.id.tvSchool);
        sunNumView = headView.findViewById(R.id.tvSunNum);
        moonNumView = headView.findViewById(R.id.tvMoonNum);
        starNumView = headView.findViewById(R.id.tvStarNum);
        readNumView = headView.findViewById(R.id.tvReadNumber);
        readingNumView = headView.findViewById(R.id.tvReadingNumber);
        todayMinutesView = headView.findViewById(R.id.tvTodayReadMiniuteNumber);
        defeatRatioView = headView.findViewById(R.id.tvDefeatProportion);
        rankingNumView = headView.findViewById(R.id.tvRankingNum);

        // Opens the full reading list for the logged-in member.
        TextView tvMore = headView.findViewById(R.id.tvReadingMore);

        // Looks up the same id as rankingNumView, so the number homeCallback writes there is also
        // the tap target that opens the ranking list.
        TextView tvRankingView = headView.findViewById(R.id.tvRankingNum);

        readingBooksLayout = headView.findViewById(R.id.rlReadingBooks);
        menuLayout = headView.findViewById(R.id.rlMenu);

        //默认隐藏，数据加载出来后再显示
        readingBooksLayout.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);

        // Added before any data arrives, so the header shows even while the list has no rows.
        readingAdapter.addHeaderView(headView);
        //菜单区域
        RecyclerView recyclerView = headView.findViewById(R.id.rvHomepageHeadviewMenu);
        // Five menu entries per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        menuAdapter = new HomepageHeadViewMenuAdapter(R.layout.item_home_page_menu, null);
        recyclerView.setAdapter(menuAdapter);

        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudentHomeEntity.MenusBean menuBean = menuAdapter.getItem(position);
                if (menuBean != null) {
                    // Dispatches on the server-sent type: 1 HomeWorkActivity, 2
                    // RecommendBookActivity, 3 LibraryActivity, 4 TwentyOneDaysActivity, 5
                    // SunWorldActivity; any other type does nothing.
                    switch (menuBean.getType()) {
                        case 1: {
                            startActivity(new Intent(context, HomeWorkActivity.class));
                            break;
                        }
                        case 2: {
                            //推荐书目
                            RecommendBookActivity.start(context);
                            break;
                        }
                        case 3: {
                            LibraryActivity.start(getContext());
                            break;
                        }
                        case 4: {
                            //21天
                            TwentyOneDaysActivity.start(getContext());
                            break;
                        }
                        case 5: {
                            //阳光小世界
                            startActivity(new Intent(context, SunWorldActivity.class));
                            break;
                        }
                        default: {
                            break;
                        }

                    }
                }
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getActivity(), PersonalCenterActivity.class);
                startActivity(intent);
            }
        });

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the logged-in user at tap time; its member id selects whose reading list
                // opens.
                StudentLoginEntity loginEntity = StudentApplication.getInstance().getLoginUser();
                ReadingActivity.start(context, loginEntity.getMemberId(), null);
            }
        });

        tvRankingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入排行榜
                RankingListActivity.start(context);
            }
        });
    }

    private void initCommandView() {
        //推荐书目的尾布局
        View commandView = LayoutInflater.from(context).inflate(R.layout.bottom_view_homepage, null);
        TextView tvCommandTitle = commandView.findViewById(R.id.tvMoreTitle);
        TextView tvMore = commandView.findViewById(R.id.tvMore);
        commandBooksLayout = commandView.findViewById(R.id.llCommandRead);
        RecyclerView rvBottomView = commandView.findViewById(R.id.rvHomePageBottom);
        // Added first, so this footer sits above the classmates' footer added in
        // initStudentReadingView.
        readingAdapter.addFooterView(commandView);
        tvCommandTitle.setText(R.string.intro_books);

        //默认隐藏，数据加载出来再显示
        commandBooksLayout.setVisibility(View.GONE);

        rvBottomView.setLayoutManager(new GridLayoutManager(context, 4));
        // Four columns per row, with the spacing given as 15dp converted to pixels.
        rvBottomView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(15.0F),0 ,0 ,0));
        commandBooksAdapter = new HomePageBottomViewAdapter(R.layout.item_homepage_bottomview_adapter, null);
        commandBooksAdapter.bindToRecyclerView(rvBottomView);

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入推荐书目
                RecommendBookActivity.start(context);
            }
        });

        commandBooksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, BookDetailActivity.class);
                // Reads the item through the adapter argument as StudentReadingBooksBean, the type
                // getCommandBooks returns; a null item opens the detail screen without a bookId.
                ReadingOutSideReadingEntity.StudentReadingBooksBean studentReadingBooksBean = (ReadingOutSideReadingEntity.StudentReadingBooksBean) adapter.getItem(position);
                if (studentReadingBooksBean != null) {
                    intent.putExtra("bookId", studentReadingBooksBean.getBookId());
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Mirrors initCommandView with the same layout and grid, but for the classmates' list; each
     * method inflates its own copy of bottom_view_homepage and keeps references only to that
     * copy's views.
     */
    private void initStudentReadingView() {
        //同学共读的尾布局
        View studentReadingView = LayoutInflater.from(context).inflate(R.layout.bottom_view_homepage, null);
        TextView tvCommandTitle = studentReadingView.findViewById(R.id.tvMoreTitle);
        TextView tvMore = studentReadingView.findViewById(R.id.tvMore);
        studentReadingLayout = studentReadingView.findViewById(R.id.llCommandRead);
        RecyclerView rvBottomView = studentReadingView.findViewById(R.id.rvHomePageBottom);
        // Second footer, placed below the recommended-books footer.
        readingAdapter.addFooterView(studentReadingView);
        tvCommandTitle.setText(R.string.students_reading);

        //默认隐藏，数据加载出来再显示
        studentReadingLayout.setVisibility(View.GONE);

        rvBottomView.setLayoutManager(new GridLayoutManager(context, 4));
        rvBottomView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(15.0F),0 ,0 ,0));
        studentReadingAdapter = new HomePageBottomViewAdapter(R.layout.item_homepage_bottomview_adapter, null);
        studentReadingAdapter.bindToRecyclerView(rvBottomView);

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入同学共读
                StudentsReadingActivity.start(context);
            }
        });

        studentReadingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, BookDetailActivity.class);
                // Same handling as the recommended-books grid: a null item opens the detail screen
                // without a bookId.
                ReadingOutSideReadingEntity.StudentReadingBooksBean studentReadingBooksBean = (ReadingOutSideReadingEntity.StudentReadingBooksBean) adapter.getItem(position);
                if (studentReadingBooksBean != null) {
                    intent.putExtra("bookId", studentReadingBooksBean.getBookId());
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onVisible() {
        // Asks for a notification on each onVisible call; showNotifyDialog decides whether
        // anything appears.
        requestNotifyData();
    }

    /**
     * Handles the home response by stopping the spinner, then updating the message icon, the
     * profile header and the four sections; a null entity only stops the spinner.
     */
    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<StudentHomeEntity> homeCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<StudentHomeEntity>() {
        @Override
        public void onNext(StudentHomeEntity studentHomeEntity) {
            // Cleared first, so the spinner stops even when the entity is null.
            if (srlHomePage.isRefreshing()) {
                srlHomePage.setRefreshing(false);
            }
            if (studentHomeEntity != null) {
                // Any positive count, for example 3, picks the active icon; 0 or less picks the
                // plain one.
                if (studentHomeEntity.getMessageWarn() > 0) {
                    ivHomePageTitleRightBtn.setImageResource(R.drawable.home_message_active);
                } else {
                    ivHomePageTitleRightBtn.setImageResource(R.drawable.home_message);
                }

                StudentHomeEntity.InvokeResultStudentInfoBean userInfo = studentHomeEntity.getInvokeResultStudentInfo();
                if (userInfo != null) {
                    //显示用户信息
                    ImageLoader.loadImage(context, userInfo.getAvatar(), avatarView);
                    nameView.setText(userInfo.getName());
                    // Set again on every response; the page it opens takes member id and name from
                    // the login user, not from userInfo.
                    nameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, StudentHomeActivity.class);
                            intent.putExtra("memberId", StudentApplication.getInstance().getLoginUser().getMemberId());
                            intent.putExtra("name", StudentApplication.getInstance().getLoginUser().getName());
                            startActivity(intent);
                        }
                    });
                    StringBuffer stringBuffer = new StringBuffer();
                    // School and class are joined with a single space, for example "School A" and
                    // "Class 3" give "School A Class 3".
                    stringBuffer.append(userInfo.getSchool())
                            .append(" ")
                            .append(userInfo.getGradeClass());
                    schoolView.setText(stringBuffer);

                    sunNumView.setText(String.valueOf(userInfo.getSunNum()));
                    moonNumView.setText(String.valueOf(userInfo.getMoonNum()));
                    starNumView.setText(String.valueOf(userInfo.getStarNum()));
                    readNumView.setText(String.valueOf(userInfo.getReadNum()));
                    readingNumView.setText(String.valueOf(userInfo.getReadingNum()));
                    todayMinutesView.setText(String.valueOf(userInfo.getTodayMinutes()));

                    StringBuffer defeatRatioBuffer = new StringBuffer();
                    // A ratio of 85 renders as "85%"; the value is shown as returned, with no
                    // scaling.
                    defeatRatioBuffer.append(String.valueOf(userInfo.getDefeatRatio()))
                            .append("%");
                    defeatRatioView.setText(defeatRatioBuffer);
                    rankingNumView.setText(String.valueOf(userInfo.getRanking()));
                }



                List<StudentHomeEntity.MenusBean> menus = studentHomeEntity.getMenus();
                // Null and empty lists are treated alike and hide the section; the adapter still
                // receives the list exactly as returned.
                if (menus == null || menus.size() == 0) {
                    menuLayout.setVisibility(View.GONE);
                } else {
                    menuLayout.setVisibility(View.VISIBLE);
                }
                menuAdapter.setNewData(menus);

                List<ReadingReadingRecordsEntity.ReadingBooksBean> readingRecords = studentHomeEntity.getReadingBooks();
                if (readingRecords == null || readingRecords.size() == 0) {
                    readingBooksLayout.setVisibility(View.GONE);
                } else {
                    readingBooksLayout.setVisibility(View.VISIBLE);
                }
                // Replaces the list rows; readingBooksLayout sits inside the header, so hiding it
                // leaves the rest of the header in place.
                readingAdapter.setNewData(readingRecords);

                List<ReadingOutSideReadingEntity.StudentReadingBooksBean> commandBooks = studentHomeEntity.getCommandBooks();
                if (commandBooks == null || commandBooks.size() == 0) {
                    commandBooksLayout.setVisibility(View.GONE);
                } else {
                    commandBooksLayout.setVisibility(View.VISIBLE);
                }
                // Recommended books are passed in full with no cap, unlike the classmates' list
                // below.
                commandBooksAdapter.setNewData(commandBooks);

                List<ReadingOutSideReadingEntity.StudentReadingBooksBean> studentReadingBooks = studentHomeEntity.getStudentReadingBooks();
                if (studentReadingBooks == null || studentReadingBooks.size() == 0) {
                    studentReadingLayout.setVisibility(View.GONE);
                } else {
                    studentReadingLayout.setVisibility(View.VISIBLE);
                    List<ReadingOutSideReadingEntity.StudentReadingBooksBean> readingBooks = new ArrayList<>();
                    // Caps the grid at one row of four: 6 books yield indices 0 to 3, while 3
                    // books pass through unchanged. On the empty branch above, setNewData is not
                    // called, so the adapter keeps its previous items behind the hidden layout.
                    if (studentReadingBooks.size() > 4) {
                        for (int i = 0; i < 4; i++) {
                            readingBooks.add(studentReadingBooks.get(i));
                        }
                        studentReadingAdapter.setNewData(readingBooks);
                    } else {
                        studentReadingAdapter.setNewData(studentReadingBooks);
                    }
                }
            }


        }

        @Override
        public void onError(Throwable e) {
            // The parent handles the error first; the spinner is then stopped so a failed refresh
            // does not keep spinning.
            super.onError(e);
            if (srlHomePage.isRefreshing()) {
                srlHomePage.setRefreshing(false);
            }
        }
    };

    private void requestHomeData() {
        // The host activity must be an RxAppCompatActivity or this cast throws; the activity goes
        // to the request together with the callback.
        StudentHomeRequest studentHomeRequest = new StudentHomeRequest(homeCallback, (RxAppCompatActivity) context);
        // The token is read from the login user on every request, so a changed login is picked up
        // on the next load.
        String accessToken = StudentApplication.getInstance().getLoginUser().getToken();
        studentHomeRequest.setToken(accessToken);
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(studentHomeRequest);
    }

    @Override
    public void onRefresh() {
        // Both a pull-down and the load posted from initRecyclerView arrive here.
        requestHomeData();
    }

    /**
     * Starts true so the first onResume skips loading, leaving that first load to the refresh
     * posted from initRecyclerView.
     */
    private boolean firstResume = true;
    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            // Later resumes, such as returning from a screen opened here, reload so counts and
            // lists reflect any changes.
            requestHomeData();
        }
    }

    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<StudentLoadNotifyEntity> notifyCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<StudentLoadNotifyEntity>() {
        @Override
        public void onNext(StudentLoadNotifyEntity studentLoadNotifyEntity) {
            // A null response is ignored.
            if (studentLoadNotifyEntity != null) {
                showNotifyDialog(studentLoadNotifyEntity);
            }
        }
    };

    private void requestNotifyData() {
        // Same activity cast and token source as requestHomeData.
        StudentNotifyRequest studentNotifyRequest = new StudentNotifyRequest(notifyCallback, (RxAppCompatActivity) context);
        String accessToken = StudentApplication.getInstance().getLoginUser().getToken();
        studentNotifyRequest.setToken(accessToken);
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(studentNotifyRequest);
    }

    private void showNotifyDialog(StudentLoadNotifyEntity notifyEntity) {
        final String message = notifyEntity.getMessage();
        // Only a non-empty message opens a dialog; StringUtils.isEmpty decides what counts as
        // empty.
        if (!StringUtils.isEmpty(message)) {
            MessageDialog messageDialog = new MessageDialog(context);
            messageDialog.setMessage(message);
            // Confirm triggers no further action from this fragment.
            messageDialog.setOnConfirmListener(new MessageDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                }
            });
            messageDialog.show();
        }

    }
}
