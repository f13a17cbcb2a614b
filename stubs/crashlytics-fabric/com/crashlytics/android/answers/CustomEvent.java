// Stand-in for Crashlytics/Answers on Fabric (legacy), which no registry serves: reports nothing.
package com.crashlytics.android.answers;

public class CustomEvent {
    public CustomEvent(String eventName) {
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        return this;
    }
}
