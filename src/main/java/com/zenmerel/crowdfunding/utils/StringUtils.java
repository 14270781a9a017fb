/*
 * Builds styled text for TextViews by wrapping a string and applying one foreground colour span.
 */
package com.zenmerel.crowdfunding.utils;

import android.support.annotation.ColorInt;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class StringUtils {

    private StringUtils() {
    }

    /**
     * Colours text[start, end) with color.
     */
    public static SpannableString setForgColor(String text, int start, int end, @ColorInt int color) {
        SpannableString spannable = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge uncoloured; start and end
        // must lie within the text or setSpan throws.
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
