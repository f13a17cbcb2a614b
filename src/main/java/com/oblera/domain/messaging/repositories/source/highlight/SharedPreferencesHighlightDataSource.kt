/*
 * Keeps a one-time highlight flag in shared preferences, which reads as true until
 * persistHighlight stores false.
 */
package com.oblera.domain.messaging.repositories.source.highlight

import android.content.SharedPreferences

import io.reactivex.Observable

class SharedPreferencesHighlightDataSource(private val sharedPreferences: SharedPreferences) : HighlightDataSource {

    /**
     * The flag is read when this method is called, not on subscription, and defaults to true if
     * nothing is stored.
     */
    override fun hasToShowHighlight(): Observable<Boolean> =
        Observable.just(sharedPreferences.getBoolean(SHARED_PREFERENCES_TOOL_TIP_HAS_TO_SHOW, true))


    override fun persistHighlight(): Observable<Void> {
        // The write is asynchronous, and the returned Observable completes without emitting.
        sharedPreferences.edit().apply {
            putBoolean(SHARED_PREFERENCES_TOOL_TIP_HAS_TO_SHOW, false)
            apply()
        }

        return Observable.empty()
    }

    companion object {
        private const val SHARED_PREFERENCES_TOOL_TIP_HAS_TO_SHOW = "SHARED_PREFERENCES_TOOL_TIP_HAS_TO_SHOW"
    }

}
