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

    /** Trims asked for whose screen has not been created yet. */
    private int pendingTrims = 0;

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
        if (pendingTrims > 0) {
            pendingTrims--;
            for (int i = 0; i < activities.size() - 1; i++) {
                Activity other = activities.get(i).get();
                if (other != null) {
                    other.finish();
                }
            }
            dropFinished();
        }
    }

    /**
     * Callers start a screen and then ask for this: once that screen is created, every other open
     * activity is finished. Each call trims once, so of two screens started this way only the
     * later one is left.
     */
    public synchronized void finishAllActivityExceptLast() {
        pendingTrims++;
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
