package com.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks whether the app is in front by counting its started activities; registered once on the
 * Application, it serves every activity of the process.
 */
public class ForegroundBackgroundListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Read by AdManager: full-screen ads are shown only while this is true.
     */
    public static boolean isForeground;

    private int startedActivities = 0;

    public void onActivityStarted(Activity activity) {
        this.startedActivities++;
        isForeground = true;
    }

    public void onActivityStopped(Activity activity) {
        this.startedActivities--;
        isForeground = this.startedActivities > 0;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
