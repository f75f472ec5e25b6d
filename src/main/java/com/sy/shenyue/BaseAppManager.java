/*
 * Tracks the app's live activities in the order they registered, in one static list, so callers
 * can read the most recent one and finish either all of them or all but the most recent.
 * Activities add and remove themselves, as BaseActivity does in onCreate and onDestroy. Every
 * method that changes the list runs under the singleton's lock.
 */
package com.sy.shenyue;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class BaseAppManager {

    private BaseAppManager() {
    }

    private static BaseAppManager instance = null;

    public static synchronized BaseAppManager getInstance() {
        if (instance == null) {
            instance = new BaseAppManager();
        }
        return instance;
    }

    /**
     * Static, so it is shared by every caller of getInstance; the last element is the most
     * recently added activity.
     */
    private static List<Activity> activities = new LinkedList<>();

    public int getActivityCount() {
        return activities.size();
    }

    public synchronized Activity getTopActivity() {
        return getActivityCount() > 0 ? activities.get(getActivityCount() - 1) : null;
    }


    public synchronized void addActivity(Activity baseActivity) {
        activities.add(baseActivity);
    }

    public synchronized void removeActivity(Activity baseActivity) {
        if (activities.contains(baseActivity)) activities.remove(baseActivity);
    }

    public synchronized void finishAll() {
        // The index is recomputed from the current size after each pass because removeActivity
        // shrinks the list; the loop stops when the list is empty.
        for (int i = activities.size() - 1; i > -1; i = activities.size() - 1) {
            Activity activity = activities.get(i);
            removeActivity(activity);
            activity.finish();
        }
    }

    public synchronized void finishAllExceptTop() {
        // Always takes the second-to-last entry, so the top one stays. With three entries it
        // finishes index 1, then index 0, and stops at size 1.
        for (int i = activities.size() - 2; i > -1; i = activities.size() - 2) {
            Activity activity = activities.get(i);
            removeActivity(activity);
            activity.finish();
        }
    }
}
