/*
 * Holds at most one Configuration in memory until it is cleared or replaced.
 */
package com.fenlelia.messaging.core.common.data.repositories.source.configuration

import com.fenlelia.messaging.core.common.data.model.Configuration

class MemCacheConfigurationDataSource : ConfigurationDataSource {

    private var configuration: Configuration? = null

    /**
     * The userId is ignored. The last populated configuration is returned for every user, and null
     * is returned before the first populate or after clear.
     */
    override suspend fun getConfiguration(userId: String): Configuration? {
        return configuration
    }

    override fun populate(configuration: Configuration) {
        this.configuration = configuration
    }

    override fun clear() {
        configuration = null
    }
}
