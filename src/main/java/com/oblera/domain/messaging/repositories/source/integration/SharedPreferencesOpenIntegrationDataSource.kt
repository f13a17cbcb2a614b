/*
 * Keeps one integration name under a single SharedPreferences key; reads become an Optional
 * stream, and writes become a Completable.
 */
package com.oblera.domain.messaging.repositories.source.integration

import android.content.SharedPreferences

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.utils.emptyObservableOptional
import com.oblera.domain.messaging.utils.observableOptional

import io.reactivex.Completable
import io.reactivex.Observable

class SharedPreferencesOpenIntegrationDataSource(private val sharedPreferences: SharedPreferences): OpenIntegrationDataSource {
    override fun integrationToOpen(): Observable<Optional<String>> {
        val integration = sharedPreferences.getString("SHARED_PREFERENCES_OPEN_INTEGRATION", null)
        // An absent key gives the empty Optional stream, never a null value.
        return if (integration == null) emptyObservableOptional() else observableOptional(integration)
    }

    override fun persistIntegrationToOpen(integrationToOpen: String?): Completable {
        val editor = sharedPreferences.edit()
        editor.putString("SHARED_PREFERENCES_OPEN_INTEGRATION", integrationToOpen)
        // A null argument removes the key, and apply() writes to disk asynchronously, so the
        // Completable completes before that disk write finishes.
        editor.apply()
        return Completable.complete()
    }
}
