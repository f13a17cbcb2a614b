// Stand-in for the Swrve SDK (old GCM-era API), which no registry serves: sends nothing, keeps the events and user attributes it was given.
package com.swrve.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.swrve.sdk.config.SwrveConfig;
import com.swrve.sdk.gcm.ISwrvePushNotificationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SwrveSDK {
    private static volatile ISwrve instance;
    private static volatile ISwrvePushNotificationListener pushNotificationListener;
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, String> userAttributes = Collections.synchronizedMap(new LinkedHashMap<>());

    private SwrveSDK() {
    }

    public static ISwrve createInstance(Application application, final int appId, String apiKey, SwrveConfig config) {
        instance = () -> appId;
        return instance;
    }

    public static void event(String name) {
        events.add(name);
    }

    public static void userUpdate(Map<String, String> attributes) {
        userAttributes.putAll(attributes);
    }

    public static void setPushNotificationListener(ISwrvePushNotificationListener listener) {
        pushNotificationListener = listener;
    }

    public static List<String> getEvents() {
        return new ArrayList<>(events);
    }

    public static Map<String, String> getUserAttributes() {
        return new LinkedHashMap<>(userAttributes);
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
