/*
 * Fetches a user's configuration through the REST interface and converts the raw API result into a
 * Configuration with the mapper, which is built by default from an IntegrationMapper and a
 * SystemTimeProvider.
 */
package com.fenlelia.messaging.core.common.data.repositories.source.configuration

import com.fenlelia.messaging.core.common.data.base.time.SystemTimeProvider
import com.fenlelia.messaging.core.common.data.model.Configuration
import com.fenlelia.messaging.core.common.data.model.ConfigurationMapper
import com.fenlelia.messaging.core.common.data.model.IntegrationMapper

class ConfigurationApiClient(
    private val configurationApiRest: ConfigurationApiRest,
    private val mapper: ConfigurationMapper = ConfigurationMapper(
        IntegrationMapper(),
        SystemTimeProvider(),
    ),
) : ConfigurationDataSource {

    override suspend fun getConfiguration(userId: String): Configuration {
        // The mapper runs only after the suspending call returns. Failures from the REST call
        // reach the caller unchanged.
        return mapper.apply(configurationApiRest.getConfiguration(userId))
    }
}
