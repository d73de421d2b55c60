/*
 * Shows one student's home page. The intent's "memberId" and "name" extras pick the student, a
 * swipe-to-refresh request loads a ClassmateHomeEntity, and its counts fill the header. Below the
 * header, a row of four tabs swaps fragments in the flContent container. The selected tab index,
 * the current fragment and the last loaded entity are shared state: each tab click updates all
 * three together. Every successful load or tab switch hands the entity to the visible fragment
 * through refreshCurrentFragment. Tab fragments are hidden and shown rather than replaced, so a
 * revisited tab reuses the fragment found by its tag.
 */
package com.talvolor.goodreadingstudent.activity.classcamp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.http.api.HomeRequest;
import com.talvolor.goodreadingstudent.activity.homepage.RankingListActivity;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.ClassmateHomeEntity;
import com.talvolor.goodreadingstudent.fragment.CompositionFragment;
import com.talvolor.goodreadingstudent.fragment.DiaryFragment;
import com.talvolor.goodreadingstudent.fragment.JobFragment;
import com.talvolor.goodreadingstudent.fragment.StudentHomeReadFragment;
import com.talvolor.goodreadingstudent.utils.ImageLoader;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.lang.reflect.InvocationTargetException;

public class StudentHomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvHomePageCenterTitle;
    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivHomePageTitleRightBtn;
    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivParticipationhead)
    ImageView ivParticipationhead;
    @BindView(R.id.tvParticipationMsg)
    TextView tvParticipationMsg;
    @BindView(R.id.tvSchool)
    TextView tvSchool;
    @BindView(R.id.tvSunNum)
    TextView tvSunNum;
    @BindView(R.id.tvMoonNum)
    TextView tvMoonNum;
    @BindView(R.id.tvStarNum)
    TextView tvStarNum;
    @BindView(R.id.tvRankingNum)
    TextView tvRankingNum;
    @BindView(R.id.llRead)
    LinearLayout llRead;
    @BindView(R.id.tvReadType)
    TextView tvReadType;
    @BindView(R.id.tvReadNum)
    TextView tvReadNum;
    @BindView(R.id.llJob)
    LinearLayout llJob;
    @BindView(R.id.tvJobType)
    TextView tvJobType;
    @BindView(R.id.tvJobNum)
    TextView tvJobNum;
    @BindView(R.id.llDiary)
    LinearLayout llDiary;
    @BindView(R.id.tvDiaryType)
    TextView tvDiaryType;
    @BindView(R.id.tvDiaryNum)
    TextView tvDiaryNum;
    @BindView(R.id.llComposition)
    LinearLayout llComposition;
    @BindView(R.id.tvCompositionType)
    TextView tvCompositionType;
    @BindView(R.id.tvCompositionNum)
    TextView tvCompositionNum;

    /**
     * The fragment now visible in flContent. It is hidden on the next tab switch and cast by
     * refreshCurrentFragment according to tabIndex, so the two must always change together.
     */
    private Fragment currentFragment;

    /**
     * Selected tab: 0 reading, 1 job, 2 diary, 3 composition, matching the click handlers and the
     * branches in updateTabStyle.
     */
    private int tabIndex;
    /**
     * Id of the student whose page this is; sent with the home request and compared with the
     * logged-in member to choose the title.
     */
    private String memberId;
    private String userName;
    /**
     * Last successful home response; it stays null until the first load succeeds, and tab clicks
     * only push data to a fragment once it is set.
     */
    private ClassmateHomeEntity homeEntity;

    @Override
    protected void initView() {
        // Must hold a value by the time initTitleBar runs, since it calls equals on memberId and
        // would throw if it were null.
        memberId = getIntent().getStringExtra("memberId");
        userName = getIntent().getStringExtra("name");
        tabIndex = 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up every bound view and
        // fails if one is absent.
        setContentView(R.layout.act_student_home);
        ButterKnife.bind(this);

        initTitleBar();

        initTabListeners();
        // Styles the tabs for tab 0 so the header matches the reading fragment added below.
        updateTabStyle(tabIndex);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Tabs restored after a recreation are dropped, so the page starts again at tab 0 alone.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.flContent) transaction.remove(restored);
        }
        currentFragment = new StudentHomeReadFragment();
        // Added under its TAG so switchFragment can find and reuse it when the reading tab is
        // clicked again, instead of adding a second copy.
        transaction.add(R.id.flContent, currentFragment, StudentHomeReadFragment.TAG).commitAllowingStateLoss();

        srlRefresh.setOnRefreshListener(this);
        // Posting defers the first load until the layout is attached, so the spinner can show.
        // onRefresh is called directly because setRefreshing does not trigger the refresh
        // listener.
        srlRefresh.post(new Runnable() {
            @Override
            public void run() {
                srlRefresh.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    private void initTitleBar() {
        String loginMemberId = StudentApplication.getInstance().getLoginUser().getMemberId();
        // Viewing one's own page gives the fixed own-page title; any other member gives the passed
        // name followed by a suffix.
        if (memberId.equals(loginMemberId)) {
            tvHomePageCenterTitle.setText("我的主页");
        } else {
            tvHomePageCenterTitle.setText(new StringBuffer().append(userName).append("的主页"));
        }


        ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
        ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivHomePageTitleRightBtn.setImageResource(R.drawable.student_homepage_icon);
        ivHomePageTitleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SidekicksPortraitActivity.class));
            }
        });
    }

    private void initTabListeners() {
        tvRankingNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, RankingListActivity.class));
            }
        });

        llRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // switchFragment runs before tabIndex changes, and refreshCurrentFragment then
                // reads the new tabIndex to decide how to cast currentFragment. Every tab handler
                // keeps this order.
                switchFragment(StudentHomeReadFragment.TAG, StudentHomeReadFragment.class);
                tabIndex = 0;
                updateTabStyle(tabIndex);

                // Before the first load finishes there is nothing to hand over; the data arrives
                // later through homeCallback, which feeds whichever tab is current then.
                if (homeEntity != null) {
                    refreshCurrentFragment();
                }
            }
        });

        llJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(JobFragment.TAG, JobFragment.class);
                tabIndex = 1;
                updateTabStyle(tabIndex);

                if (homeEntity != null) {
                    refreshCurrentFragment();
                }
            }
        });

        llDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(DiaryFragment.TAG, DiaryFragment.class);
                tabIndex = 2;
                updateTabStyle(tabIndex);

                if (homeEntity != null) {
                    refreshCurrentFragment();
                }
            }
        });

        llComposition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(CompositionFragment.TAG, CompositionFragment.class);
                tabIndex = 3;
                updateTabStyle(tabIndex);

                if (homeEntity != null) {
                    refreshCurrentFragment();
                }
            }
        });
    }

    /**
     * Hides the visible fragment, then shows the one registered under tag or, if there is none,
     * builds cls through its public no-argument constructor and adds it under tag, all in one
     * transaction. Example: going reading to job to reading hides reading and adds JobFragment,
     * then hides JobFragment and shows the existing reading fragment, so both keep their views. If
     * construction throws, the exception is only printed, currentFragment stays null and the
     * transaction commits with just the hide.
     */
    private void switchFragment(String tag, Class<? extends Fragment> cls) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        // The lookup replaces currentFragment before the show-or-add branch, so from here on it
        // refers to the target tab, not the one just hidden.
        currentFragment = fm.findFragmentByTag(tag);

        if (currentFragment != null) {
            transaction.show(currentFragment);
        } else {
            try {
                currentFragment = cls.getConstructor().newInstance();
                transaction.add(R.id.flContent, currentFragment, tag);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        // commitAllowingStateLoss lets a click arriving after state saving still switch tabs, at
        // the cost of that change not being kept in the saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Marks exactly one of the four tab labels: the matching index gets the active icon on its
     * left and its own accent colour, while every other label loses the icon and turns the shared
     * grey. Example: tabIndex 2 styles the diary label and greys reading, job and composition; an
     * index outside 0..3 greys all four.
     */
    private void updateTabStyle(int tabIndex) {
        Drawable activeDrawable = getResources().getDrawable(R.drawable.student_homepae_active_icon);
        // setCompoundDrawables draws with the drawable's current bounds, so without this line the
        // icon would have zero size and not appear.
        activeDrawable.setBounds(0, 0, activeDrawable.getMinimumWidth(), activeDrawable.getMinimumHeight());

        if (tabIndex == 0) {
            tvReadType.setCompoundDrawables(activeDrawable, null, null, null);
            tvReadType.setTextColor(Color.parseColor("#ff8331"));
        } else {
            tvReadType.setCompoundDrawables(null, null, null, null);
            tvReadType.setTextColor(Color.parseColor("#666666"));
        }

        if (tabIndex == 1) {
            tvJobType.setCompoundDrawables(activeDrawable, null, null, null);
            tvJobType.setTextColor(Color.parseColor("#2bacfb"));
        } else {
            tvJobType.setCompoundDrawables(null, null, null, null);
            tvJobType.setTextColor(Color.parseColor("#666666"));
        }

        if (tabIndex == 2) {
            tvDiaryType.setCompoundDrawables(activeDrawable, null, null, null);
            tvDiaryType.setTextColor(Color.parseColor("#30d145"));
        } else {
            tvDiaryType.setCompoundDrawables(null, null, null, null);
            tvDiaryType.setTextColor(Color.parseColor("#666666"));
        }

        if (tabIndex == 3) {
            tvCompositionType.setCompoundDrawables(activeDrawable, null, null, null);
            tvCompositionType.setTextColor(Color.parseColor("#fb5053"));
        } else {
            tvCompositionType.setCompoundDrawables(null, null, null, null);
            tvCompositionType.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Result handler for requestHomeData; both paths stop the refresh spinner, so a failed or null
     * response never leaves it spinning.
     */
    private HttpOnNextListener homeCallback = new HttpOnNextListener<ClassmateHomeEntity>() {

        @Override
        public void onNext(ClassmateHomeEntity value) {
            if (srlRefresh.isRefreshing()) srlRefresh.setRefreshing(false);

            // A null response keeps the previous homeEntity and leaves the header and fragment as
            // they were.
            if (value != null) {
                homeEntity = value;

                // showHomeData reads the field rather than the argument, so it must run after
                // homeEntity is assigned.
                showHomeData();

                refreshCurrentFragment();
            }
        }

        @Override
        public void onError(Throwable e) {
            // The library's default error handling runs first; the old data stays on screen.
            super.onError(e);

            if (srlRefresh.isRefreshing()) srlRefresh.setRefreshing(false);
        }
    };

    private void requestHomeData() {
        // Each call builds a new request bound to homeCallback, so a swipe while a request is
        // pending starts another one.
        HomeRequest homeRequest = new HomeRequest(homeCallback, this);
        // The viewed student's id, not the logged-in user's, selects the page; the login token
        // goes with it.
        homeRequest.setParams(memberId, StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(homeRequest);
    }

    private void showHomeData() {
        ImageLoader.loadImage(context, homeEntity.getAvatar(), ivHead);
        tvName.setText(homeEntity.getName());
        // School and class are joined by one space, e.g. "A School" and "Grade 3 Class 2" give "A
        // School Grade 3 Class 2".
        tvSchool.setText(new StringBuffer().append(homeEntity.getSchool()).append(" ").append(homeEntity.getGradeClass()));
        tvSunNum.setText(String.valueOf(homeEntity.getSunNum()));
        tvMoonNum.setText(String.valueOf(homeEntity.getMoonNum()));
        tvStarNum.setText(String.valueOf(homeEntity.getStarNum()));
        tvRankingNum.setText(String.valueOf(homeEntity.getRanking()));
        tvReadNum.setText(String.valueOf(homeEntity.getReadNum()));
        tvJobNum.setText(String.valueOf(homeEntity.getFinishHomeworkNum()));
        tvDiaryNum.setText(String.valueOf(homeEntity.getDiaryNum()));
        tvCompositionNum.setText(String.valueOf(homeEntity.getWritingNum()));
    }

    @Override
    public void onRefresh() {
        // Called both by the pull gesture and by the runnable posted in initData for the first
        // load.
        requestHomeData();
    }

    // Only the reading tab is fed with the loaded home data
    private void refreshCurrentFragment() {
        switch (tabIndex) {
            case 0:
                // The cast holds only because tabIndex 0 is always set together with showing the
                // reading fragment; reordering the tabs must keep them in step.
                StudentHomeReadFragment studentHomeReadFragment = (StudentHomeReadFragment) currentFragment;
                studentHomeReadFragment.bindHome(homeEntity);
                break;
            default:
                break;
        }
    }

    /**
     * Exposes the viewed student's id taken from the intent.
     */
    public String getMemberId() {
        return memberId;
    }
}
