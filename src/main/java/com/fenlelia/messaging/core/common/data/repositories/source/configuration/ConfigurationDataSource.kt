/*
 * Common contract for configuration sources. The nullable result lets a source report a miss, and
 * populate and clear do nothing by default.
 */
package com.fenlelia.messaging.core.common.data.repositories.source.configuration

import com.fenlelia.messaging.core.common.data.model.Configuration

interface ConfigurationDataSource {

    suspend fun getConfiguration(userId: String): Configuration?

    fun populate(configuration: Configuration) {}

    fun clear() {}
}
