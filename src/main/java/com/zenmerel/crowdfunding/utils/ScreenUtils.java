/*
 * Reports the display width and height in pixels, reading the application's display metrics afresh
 * on each call.
 */
package com.zenmerel.crowdfunding.utils;

import com.zenmerel.crowdfunding.App;

/**
 * Display size in pixels.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return App.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return App.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
