package com.talvolor.goodreadingstudent.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shows the middle page of a ViewPager at full size and shrinks the pages beside it, the more the
 * further they are from the middle (down to 85 %).
 */
public class ZoomPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - distance * (1f - MIN_SCALE);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
