// Stand-in for Crashlytics/Answers on Fabric (legacy), which no registry serves: reports nothing, keeps the keys, errors and events it was given.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Answers extends Kit {
    private static final Answers instance = new Answers();
    private final List<CustomEvent> events = Collections.synchronizedList(new ArrayList<>());

    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
        events.add(event);
    }

    public List<CustomEvent> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
