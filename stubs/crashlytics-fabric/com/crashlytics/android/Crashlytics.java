// Stand-in for Crashlytics/Answers on Fabric (legacy), which no registry serves: reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static void setString(String key, String value) {
    }

    public static void logException(Throwable throwable) {
    }
}
