package com.talvolor.goodreadingstudent;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open screens. BaseActivity adds each activity in onCreate and removes it in
 * onDestroy; the last one added is the top of the stack.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every activity on the stack and empties it. */
    public void finishAllActivities() {
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity activity = open.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Goes back to the topmost activity whose class has the given simple name: every activity
     * above it is finished, and it is finished too unless keepIt is true. When no such activity
     * is open, nothing is finished.
     */
    public void finishToActivity(String simpleName, boolean keepIt) {
        int index = -1;
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().getSimpleName().equals(simpleName)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        int from = keepIt ? index + 1 : index;
        for (int i = activities.size() - 1; i >= from; i--) {
            Activity activity = activities.remove(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
