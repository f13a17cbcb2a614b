// Stand-in for the Swrve SDK (old GCM-era API), which no registry serves: sends nothing.
package com.swrve.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.swrve.sdk.config.SwrveConfig;
import com.swrve.sdk.gcm.ISwrvePushNotificationListener;

import java.util.Map;

public final class SwrveSDK {
    private SwrveSDK() {
    }

    public static ISwrve createInstance(Application application, int appId, String apiKey, SwrveConfig config) {
        return new ISwrve() {
        };
    }

    public static void event(String name) {
    }

    public static void userUpdate(Map<String, String> attributes) {
    }

    /** No Swrve push ever arrives, so the listener is never called. */
    public static void setPushNotificationListener(ISwrvePushNotificationListener listener) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause() {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onLowMemory() {
    }

    public static void onNewIntent(Intent intent) {
    }
}
