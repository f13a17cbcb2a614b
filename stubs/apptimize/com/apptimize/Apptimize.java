// Stand-in for Apptimize (com.apptimize:apptimize-android), which no registry serves: no experiment is assigned, so every test runs its baseline; tracked events are kept.
package com.apptimize;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Apptimize {
    private static final List<String> trackedEvents = Collections.synchronizedList(new ArrayList<>());
    private static volatile String appKey;

    private Apptimize() {
    }

    public static void setup(Context context, String appKey) {
        Apptimize.appKey = appKey;
    }

    public static void track(String eventName) {
        trackedEvents.add(eventName);
    }

    public static void runTest(String testName, ApptimizeTest test) {
        test.baseline();
    }

    public static List<String> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    public static String getAppKey() {
        return appKey;
    }
}
