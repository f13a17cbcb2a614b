/*
 * Stand-in for the Saitama advertising SDK's SharedPreferencesWrapper (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.infrastructure.usersync.repository.sharedpreferences

import android.app.Application
import android.content.Context

/** Reads the app's default shared preferences, where consent tools keep the IAB TCF values. */
class SharedPreferencesWrapper(
    private val application: Application,
) {
    private val preferences by lazy {
        application.getSharedPreferences(application.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    fun getString(key: String): String? = preferences.getString(key, null)
}
