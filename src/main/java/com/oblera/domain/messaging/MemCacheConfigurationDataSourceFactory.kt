/*
 * Function object that returns a new MemCacheConfigurationDataSource on every call, so no instance
 * is shared between callers.
 */
package com.oblera.domain.messaging

import com.fenlelia.messaging.core.common.data.repositories.source.configuration.MemCacheConfigurationDataSource

private object MemCacheConfigurationDataSourceFactory : () -> MemCacheConfigurationDataSource {

    override fun invoke(): MemCacheConfigurationDataSource {
        return MemCacheConfigurationDataSource()
    }
}
