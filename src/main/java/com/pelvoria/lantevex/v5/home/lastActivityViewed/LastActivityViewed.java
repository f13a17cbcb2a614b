/*
 * Stores the canonical class name of the last activity the user viewed in a private
 * SharedPreferences file and reads it back, returning the List view's canonical name until
 * something has been saved.
 */
package com.pelvoria.lantevex.v5.home.lastActivityViewed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvoria.lantevex.v5.properties.list.view.List;

public class LastActivityViewed {

    public static final String LAST_ACTIVITY = "LastActivity";
    private static final String LAST_ACTIVITY_VIEWED = "LastActivityViewed";

    public static void saveActivityViewed(Context context, String canonicalNameActivity) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LAST_ACTIVITY_VIEWED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LAST_ACTIVITY, canonicalNameActivity);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later read in the same process already sees the new name.
        editor.apply();
    }

    public static String getLastActivityViewed(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LAST_ACTIVITY_VIEWED, Context.MODE_PRIVATE);
        // Falls back to the List view class, so callers always get a name even on first launch.
        return sharedPreferences.getString(LAST_ACTIVITY, List.class.getCanonicalName());
    }
}
