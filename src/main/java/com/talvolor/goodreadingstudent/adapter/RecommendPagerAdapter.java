package com.talvolor.goodreadingstudent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the recommended book lists: one RecommendFragment per catalog, titled with the
 * catalog's name; the same pager as the library's.
 */
public class RecommendPagerAdapter extends CatalogPagerAdapter {

    public RecommendPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, titles, fragments);
    }
}
