package com.telbevio.commonlibrary.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's open activities, in the order they were created (ACBase adds each one). Finished and
 * destroyed ones are dropped whenever the list is used.
 */
public class ActivityManager {

    private static volatile ActivityManager instance;

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        dropFinished();
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Finishes every open activity except the last one added.
     */
    public synchronized void finishAllActivityExceptLast() {
        dropFinished();
        for (int i = 0; i < activities.size() - 1; i++) {
            Activity activity = activities.get(i).get();
            if (activity != null) {
                activity.finish();
            }
        }
        dropFinished();
    }

    private void dropFinished() {
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next().get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                iterator.remove();
            }
        }
    }
}
