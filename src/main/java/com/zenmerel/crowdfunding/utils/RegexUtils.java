package com.zenmerel.crowdfunding.utils;

import java.util.regex.Pattern;

public class RegexUtils {
    /** 11 digits, starting 13x–19x. */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");
    /** 6–20 characters without whitespace (password fields use SpaceFilter). */
    private static final Pattern PSW = Pattern.compile("^\\S{6,20}$");
    private static final Pattern INTEGER = Pattern.compile("^\\d+$");

    private RegexUtils() {
    }

    public static boolean isMobileExact(String input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }

    public static boolean isPsw(String input) {
        return input != null && PSW.matcher(input).matches();
    }

    /**
     * Digits only; the length is checked by the callers.
     */
    public static boolean isInteger(String input) {
        return input != null && INTEGER.matcher(input).matches();
    }
}
