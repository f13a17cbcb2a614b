/*
 * Persists one boolean flag in the injected SharedPreferences under a fixed key. Both suspending
 * accessors switch to DispatchersProvider.io before they touch storage.
 */
package com.fenlelia.lantevex.account.data.datasource.cache

import android.content.SharedPreferences

import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider

import kotlinx.coroutines.withContext

internal class GoogleOneTapShownCache(private val sharedPreferences: SharedPreferences) {

    companion object {
        const val KEY_GOOGLE_ONE_TAP_SHOWN = "google_one_tap_shown"
    }

    suspend fun setGoogleOneTapShown(shown: Boolean) {
        withContext(DispatchersProvider.io) {
            // The inner apply only sets up the editor, and the outer apply saves the change
            // asynchronously. The suspend call therefore returns before the write reaches disk.
            sharedPreferences.edit().apply {
                putBoolean(KEY_GOOGLE_ONE_TAP_SHOWN, shown)
            }.apply()
        }
    }

    suspend fun getGoogleOneTapShown(): Boolean =
        withContext(DispatchersProvider.io) {
            // Returns false until a value has been stored.
            sharedPreferences.getBoolean(KEY_GOOGLE_ONE_TAP_SHOWN, false)
        }
}
