// Stand-in for the Swrve SDK (old GCM-era API), which no registry serves: sends nothing.
package com.swrve.sdk;

public final class SwrveHelper {
    private SwrveHelper() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
