/*
 * Looks the tracker class up by name with Class.forName, which also initializes it; a
 * ClassNotFoundException means the class is absent, so the method returns false.
 */
package com.oblera.knocker.android;

/**
 * Tells whether optional Knocker modules are on the class path.
 */
final class DependenciesClassChecker {

    private static final String SPT_KNOCKER_EVENT_TRACKER =
            "com.oblera.knocker.android.tracking.SPTKnockerEventTracker";

    private DependenciesClassChecker() {
    }

    static boolean isSPTKnockerEventTrackerPresent() {
        try {
            Class.forName(SPT_KNOCKER_EVENT_TRACKER);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
