// Stand-in for comScore's old 3.x analytics API (com.comscore.analytics.comScore), which no registry serves at that
// API: measures nothing.
package com.comscore.analytics;

import android.content.Context;

public final class comScore {
    private comScore() {
    }

    public static void setAppContext(Context context) {
    }

    public static void onEnterForeground() {
    }

    public static void onExitForeground() {
    }
}
