// Stand-in for comScore's old 3.x analytics API (com.comscore.analytics.comScore), which no registry serves at that
// API: measures nothing, keeps the context and whether the app is in the foreground.
package com.comscore.analytics;

import android.content.Context;

public final class comScore {
    private static volatile Context appContext;
    private static volatile boolean inForeground;

    private comScore() {
    }

    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void onEnterForeground() {
        inForeground = true;
    }

    public static void onExitForeground() {
        inForeground = false;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isInForeground() {
        return inForeground;
    }
}
