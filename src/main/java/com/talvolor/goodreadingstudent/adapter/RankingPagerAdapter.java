package com.talvolor.goodreadingstudent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.talvolor.goodreadingstudent.entity.RankingTitleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the ranking list: one RankingListFragment per ranking, titled with the ranking's
 * name; the catalog pager with the titles taken from the rankings.
 */
public class RankingPagerAdapter extends CatalogPagerAdapter {

    public RankingPagerAdapter(FragmentManager fm, List<RankingTitleEntity> rankings, List<Fragment> fragments) {
        super(fm, titlesOf(rankings), fragments);
    }

    private static List<String> titlesOf(List<RankingTitleEntity> rankings) {
        List<String> titles = new ArrayList<>();
        for (RankingTitleEntity ranking : rankings) {
            titles.add(ranking.getTitleName());
        }
        return titles;
    }
}
