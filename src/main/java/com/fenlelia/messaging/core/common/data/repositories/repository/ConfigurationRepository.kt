/*
 * Serves a user's Configuration from an in-memory cache while it is younger than timeToLive, and
 * otherwise fetches it from the API client and refills the cache. Freshness is the TimeProvider's
 * current time minus the configuration's creationTime, compared against timeToLive.
 */
package com.fenlelia.messaging.core.common.data.repositories.repository

import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.model.Configuration
import com.fenlelia.messaging.core.common.data.repositories.source.configuration.ConfigurationApiClient
import com.fenlelia.messaging.core.common.data.repositories.source.configuration.MemCacheConfigurationDataSource

class ConfigurationRepository(
    private val configurationApiClient: ConfigurationApiClient,
    private val memCacheConfigurationDataSource: MemCacheConfigurationDataSource,
    private val timeToLive: Long,
    private val timeProvider: TimeProvider
) {

    suspend fun getConfiguration(userId: String): Configuration {
        val configurationFromCache = memCacheConfigurationDataSource.getConfiguration(userId)
        // A missing entry and a stale one are handled the same way: both lead to a fresh API
        // fetch.
        if (configurationFromCache != null && configurationFromCache.isFresh()) {
            return configurationFromCache
        } else {
            // If the API call throws, the exception leaves this method before populate runs, so
            // the cache is left untouched.
            val configurationFromApi = configurationApiClient.getConfiguration(userId)
            memCacheConfigurationDataSource.populate(configurationFromApi)
            return configurationFromApi
        }
    }

    private fun Configuration.isFresh(): Boolean = creationTime.isFresh()

    /**
     * The comparison is strict: with creationTime 1000 and timeToLive 600, a time of 1599 is fresh
     * but 1600 is stale.
     */
    private fun Long.isFresh(): Boolean = timeProvider.time - this < timeToLive
}
