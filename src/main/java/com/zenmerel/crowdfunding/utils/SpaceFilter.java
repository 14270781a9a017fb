/*
 * An input filter that blocks an insert made of exactly one space. Any other input, including text
 * that contains spaces, passes through unchanged.
 */
package com.zenmerel.crowdfunding.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class SpaceFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (" ".contentEquals(source)){
            return "";
        }
        return null;
    }

}
