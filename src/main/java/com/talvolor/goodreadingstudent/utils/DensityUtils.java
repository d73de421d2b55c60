/*
 * Converts between dp and pixels with the system display density, rounding to the nearest whole
 * number.
 */
package com.talvolor.goodreadingstudent.utils;

import android.content.res.Resources;

/**
 * Conversions between dp and pixels with the screen density.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        return Math.round(dp * density());
    }

    /**
     * For example, 3 px at density 2.0 is 1.5 dp, which Math.round turns into 2.
     */
    public static int px2dp(float px) {
        return Math.round(px / density());
    }
}
