package com.zenmerel.crowdfunding;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the static utils (ToastUtils, SPUtils, ActivityUtils …).
 */
public class App extends Application {
    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static Context getContext() {
        return app;
    }
}
