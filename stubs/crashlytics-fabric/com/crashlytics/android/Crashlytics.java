// Stand-in for Crashlytics/Answers on Fabric (legacy), which no registry serves: reports nothing, keeps the keys, errors and events it was given.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Crashlytics extends Kit {
    private static final int MAX_LOGGED = 64;
    private static final Map<String, String> keys = new LinkedHashMap<>();
    private static final Deque<Throwable> loggedExceptions = new ArrayDeque<>();

    public static synchronized void setString(String key, String value) {
        keys.put(key, value);
    }

    /** The latest errors are kept, oldest dropped past a small limit. */
    public static synchronized void logException(Throwable throwable) {
        if (loggedExceptions.size() == MAX_LOGGED) {
            loggedExceptions.removeFirst();
        }
        loggedExceptions.addLast(throwable);
    }

    public static synchronized Map<String, String> getKeys() {
        return new LinkedHashMap<>(keys);
    }

    public static synchronized List<Throwable> getLoggedExceptions() {
        return new ArrayList<>(loggedExceptions);
    }
}
