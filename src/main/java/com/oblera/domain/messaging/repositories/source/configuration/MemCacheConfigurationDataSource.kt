/*
 * Keeps at most one Configuration in memory, shared by every user id.
 */
package com.oblera.domain.messaging.repositories.source.configuration

import com.oblera.domain.messaging.model.Configuration

import io.reactivex.Observable

class MemCacheConfigurationDataSource : ConfigurationDataSource {

    private var configuration: Configuration? = null

    /**
     * The userId is ignored. When nothing is stored, the Observable completes without emitting.
     */
    override fun getConfiguration(userId: String): Observable<Configuration> {
        return configuration?.let { Observable.just(it) } ?: Observable.empty()
    }

    /**
     * Overwrites any earlier value, and clear sets it back to null.
     */
    override fun populate(configuration1: Configuration) {
        configuration = configuration1
    }

    override fun clear() {
        configuration = null
    }
}
