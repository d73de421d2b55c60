/*
 * Shows a ranking screen with a title bar whose left button closes it, a radio group that picks
 * the ranking period, and three fixed tabs, each backed by a RankingListFragment in a ViewPager.
 * initData inflates the layout and binds the views, then builds the title bar, the tabs and the
 * period selector in that order. Choosing a period moves the trophy icon, stores rankType and
 * rankTitle, and rebuilds the tabs with a new adapter. Getters expose the chosen period, and a
 * setter fills in the school name.
 */
package com.talvolor.goodreadingstudent.activity.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.adapter.RankingPagerAdapter;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.RankingTitleEntity;
import com.talvolor.goodreadingstudent.fragment.RankingListFragment;
import com.talvolor.goodreadingstudent.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：排行榜
 */

public class RankingListActivity extends BaseActivity {
    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvHomePageCenterTitle;
    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.ivHomePageTitleRightBtn)
    ImageView ivHomePageTitleRightBtn;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.rgRankType)
    RadioGroup rgRankType;
    @BindView(R.id.rbWeek)
    RadioButton rbWeek;
    @BindView(R.id.rbTerm)
    RadioButton rbTerm;
    @BindView(R.id.rbAll)
    RadioButton rbAll;
    @BindView(R.id.tlTablayout)
    TabLayout tlTablayout;
    @BindView(R.id.vpRankingList)
    ViewPager vpRankingList;

    /**
     * The period code and its label always change together in the radio listener; they start at 1
     * and the week label, matching the week button that initRankTypeSelector marks first.
     */
    private int rankType = 1;// 1=周榜;2=学期榜;3=总榜;
    private String rankTitle = "周榜";

    /**
     * No extras are passed, so every launch starts on the week period.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, RankingListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_ranking_list);
        // Binding must follow setContentView because the required lookups search the inflated
        // layout and fail if a view is absent; every init step below uses the bound fields.
        ButterKnife.bind(this);

        initTitleBar();
        initRankingTabs();
        initRankTypeSelector();
    }

    private void initTitleBar() {
        tvHomePageCenterTitle.setText("排行榜");
        ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
        ivHomePageTitleRightBtn.setVisibility(View.GONE);

        ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each call creates new entries, fragments and an adapter, so calling it again on a period
     * change replaces every page rather than updating the old ones.
     */
    private void initRankingTabs() {
        List<String> rankingTitles = new ArrayList<>();
        rankingTitles.clear();
        rankingTitles.add("太阳排行");
        rankingTitles.add("本数排行");
        rankingTitles.add("时长排行");

        List<RankingTitleEntity> rankingList = new ArrayList<>();
        for (int i = 0; i < rankingTitles.size(); i++) {
            RankingTitleEntity rankingTitle = new RankingTitleEntity();
            // The type is the 1-based position: index 0 gives type 1 and index 2 gives type 3.
            rankingTitle.setType(i + 1);
            rankingTitle.setTitleName(rankingTitles.get(i));
            rankingList.add(rankingTitle);
        }

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < rankingList.size(); i++) {
            // Each fragment receives only its tab's type and label; the period is not passed here.
            fragments.add(RankingListFragment.newInstance(rankingList.get(i).getType(), rankingList.get(i).getTitleName()));
        }
        vpRankingList.setAdapter(new RankingPagerAdapter(getSupportFragmentManager(), rankingList, fragments));
        tlTablayout.setTabMode(TabLayout.MODE_FIXED);
        // Fixed mode spreads the three tabs across the width, and setupWithViewPager takes the tab
        // titles from the adapter and keeps tab and page selection in step.
        tlTablayout.setupWithViewPager(vpRankingList);
    }

    private void initRankTypeSelector() {
        updateRankTypeIcons(true, false, false);
        rgRankType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id other than the three buttons leaves the period, the icons and the tabs
                // untouched.
                switch (checkedId) {
                    default:
                        break;
                    case R.id.rbWeek:
                        updateRankTypeIcons(true, false, false);
                        rankType = 1;
                        rankTitle = "周榜";
                        // The period fields are set before the tabs are rebuilt, so anything
                        // reading getRankType while the new fragments are created sees the new
                        // value.
                        initRankingTabs();
                        break;
                    case R.id.rbTerm:
                        updateRankTypeIcons(false, true, false);
                        rankType = 2;
                        rankTitle = "学期榜";
                        initRankingTabs();
                        break;
                    case R.id.rbAll:
                        updateRankTypeIcons(false, false, true);
                        rankType = 3;
                        rankTitle = "总榜";
                        initRankingTabs();
                        break;
                }
            }
        });
    }

    /**
     * At every call site exactly one flag is true; the chosen button gets the trophy at its left
     * edge plus left padding, and the other two lose both.
     */
    private void updateRankTypeIcons(boolean week, boolean term, boolean all) {
        Drawable drawable = getResources().getDrawable(R.drawable.ranking_trophy);
        // setCompoundDrawables draws nothing without bounds, so the bounds are first set to the
        // image's own minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        if (week) {
            // Week uses 25 dp of left padding while term and total use 22 dp; dp2px converts dp to
            // pixels for the screen density.
            rbWeek.setPadding(DensityUtils.dp2px(25.0F),0,0,0);
            rbWeek.setCompoundDrawables(drawable, null, null, null);
        } else {
            rbWeek.setPadding(0,0,0,0);
            rbWeek.setCompoundDrawables(null, null, null, null);
        }

        if (term) {
            rbTerm.setPadding(DensityUtils.dp2px(22.0F),0,0,0);
            rbTerm.setCompoundDrawables(drawable, null, null, null);
        } else {
            rbTerm.setPadding(DensityUtils.dp2px(0.0F),0,0,0);
            rbTerm.setCompoundDrawables(null, null, null, null);
        }

        if (all) {
            rbAll.setPadding(DensityUtils.dp2px(22.0F),0,0,0);
            rbAll.setCompoundDrawables(drawable, null, null, null);
        } else {
            rbAll.setPadding(0,0,0,0);
            rbAll.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Works only after binding has run, since tvSchoolName is null before initData.
     */
    public void setSchoolName(String schoolName) {
        tvSchoolName.setText(schoolName);
    }

    public int getRankType() {
        return rankType;
    }

    public String getRankTitle() {
        return rankTitle;
    }
}
