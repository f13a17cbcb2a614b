/*
 * A function object that creates a new MemCacheConfigurationDataSource on every call, so each call
 * yields a separate instance.
 */
package com.fenlelia.messaging.core.common

import com.fenlelia.messaging.core.common.data.repositories.source.configuration.MemCacheConfigurationDataSource

internal object MemCacheConfigurationDataSourceProvider :
    () -> MemCacheConfigurationDataSource {
    override fun invoke() = MemCacheConfigurationDataSource()
}
