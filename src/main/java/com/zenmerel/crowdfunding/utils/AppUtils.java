/*
 * Reads the installed package's versionCode through the PackageManager of the application context.
 */
package com.zenmerel.crowdfunding.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zenmerel.crowdfunding.App;

public class AppUtils {

    private AppUtils() {
    }

    /**
     * The manifest's versionCode, or -1 if the package cannot be read.
     */
    public static int getAppVersionCode() {
        Context context = App.getContext();
        try {
            // Flags 0 requests only the basic package info, which already holds versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
