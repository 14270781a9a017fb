/*
 * Builds and starts intents for activity classes. The plain variants use the application context
 * with optional extras, while the result variant uses the calling activity so the result returns
 * to it.
 */
package com.zenmerel.crowdfunding.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenmerel.crowdfunding.App;

/**
 * Starts activities from the application context (callers pass none), hence NEW_TASK.
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Class<? extends Activity> cls) {
        startActivity(null, cls);
    }

    public static void startActivity(Bundle extras, Class<? extends Activity> cls) {
        Context context = App.getContext();
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting from a non-activity context requires this flag; without it, Android throws when
        // startActivity is called.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }
}
