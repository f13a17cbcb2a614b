package com.oblera.domain.messaging

import com.oblera.domain.messaging.repositories.source.configuration.MemCacheConfigurationDataSource

/**
 * Each invoke creates a fresh data source, and nothing is retained.
 */
private object MemCacheConfigurationDataSourceFactory : () -> MemCacheConfigurationDataSource {

    override fun invoke(): MemCacheConfigurationDataSource {
        return MemCacheConfigurationDataSource()
    }
}
