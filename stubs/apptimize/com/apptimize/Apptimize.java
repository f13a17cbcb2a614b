// Stand-in for Apptimize (com.apptimize:apptimize-android), which no registry serves: no experiment is assigned, so every test runs its baseline; nothing is sent.
package com.apptimize;

import android.content.Context;

public final class Apptimize {
    private Apptimize() {
    }

    public static void setup(Context context, String appKey) {
    }

    public static void track(String eventName) {
    }

    public static void runTest(String testName, ApptimizeTest test) {
        test.baseline();
    }
}
