/*
 * Converts dp to whole pixels by multiplying by the display density and rounding; at density 3,
 * 10.2 dp gives 30.6, plus 0.5, cast to 31.
 */
package com.zenmerel.crowdfunding.utils;

import com.zenmerel.crowdfunding.App;

public class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        float density = App.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
