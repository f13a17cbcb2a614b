// Stand-in for the Optimizely Android SDK module android-shared, which no registry serves (android-sdk and core-api are served): what the datafile worker calls.
package com.optimizely.ab.android.shared;

import android.content.Context;
import android.content.SharedPreferences;

/** Small values kept in the app's preferences (the time of each good download). */
public class OptlyStorage {
    private final SharedPreferences preferences;

    public OptlyStorage(Context context) {
        preferences = context.getSharedPreferences("optly", Context.MODE_PRIVATE);
    }

    public void saveLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
