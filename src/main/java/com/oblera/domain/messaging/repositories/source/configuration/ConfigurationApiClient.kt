/*
 * Fetches a user's configuration from the REST service and turns each response into a
 * Configuration through the mapper.
 */
package com.oblera.domain.messaging.repositories.source.configuration

import com.oblera.domain.messaging.base.time.SystemTimeProvider
import com.oblera.domain.messaging.model.Configuration
import com.oblera.domain.messaging.model.ConfigurationMapper
import com.oblera.domain.messaging.repositories.mapper.IntegrationMapper

import io.reactivex.Observable

/**
 * The default mapper is built from an IntegrationMapper and the system time provider; a different
 * mapper can be passed in its place.
 */
class ConfigurationApiClient internal constructor(
        private val configurationApiRest: ConfigurationApiRest,
        private val mapper: ConfigurationMapper = ConfigurationMapper(IntegrationMapper(), SystemTimeProvider())
) : ConfigurationDataSource {

    /**
     * The userId is handed straight to the REST call, and nothing here stores the result.
     */
    override fun getConfiguration(userId: String): Observable<Configuration> {
        return configurationApiRest.getConfiguration(userId)
                .map(mapper)
    }
}
