package com.talvolor.goodreadingstudent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talvolor.goodreadingstudent.entity.RankingTitleEntity;

import java.util.List;

/**
 * Pages of the ranking list: one RankingListFragment per ranking, titled with the ranking's
 * name. A state adapter, so the fragments of a rebuilt adapter are the ones shown.
 */
public class RankingPagerAdapter extends FragmentStatePagerAdapter {

    private final List<RankingTitleEntity> rankings;
    private final List<Fragment> fragments;

    public RankingPagerAdapter(FragmentManager fm, List<RankingTitleEntity> rankings, List<Fragment> fragments) {
        super(fm);
        this.rankings = rankings;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return rankings != null && position < rankings.size() ? rankings.get(position).getTitleName() : null;
    }
}
