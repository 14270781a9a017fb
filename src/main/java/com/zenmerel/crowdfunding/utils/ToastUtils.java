/*
 * Shows short or long toasts from any thread, using the application context so callers need no
 * activity.
 */
package com.zenmerel.crowdfunding.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenmerel.crowdfunding.App;

public class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    /**
     * Callers on another thread (share callbacks) are moved to the main thread.
     */
    private static void show(final String text, final int duration) {
        // Comparing loopers tells whether this is the main thread; Toast needs a looper thread, so
        // other threads post the same call to a main-looper handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getContext(), text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getContext(), text, duration).show();
                }
            });
        }
    }
}
