/*
 * Keeps a process-wide list of activities so they can be closed by class or all at once. Every
 * method locks the singleton, so registering and finishing from different threads do not
 * interleave.
 */
package com.zenmerel.crowdfunding.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Live activities, registered by BaseActivity from onCreate to onDestroy.
 */
public class FinishActivityManager {
    private static final FinishActivityManager manager = new FinishActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    private FinishActivityManager() {
    }

    public static FinishActivityManager getManager() {
        return manager;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every live instance of cls.
     */
    public synchronized void finishActivity(Class<?> cls) {
        // The iterator's own remove is used because removing from the list inside a for-each would
        // throw ConcurrentModificationException.
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // The list is cleared after the loop, because removing inside the for-each would throw.
        activities.clear();
    }
}
