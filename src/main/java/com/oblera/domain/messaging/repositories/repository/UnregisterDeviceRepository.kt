/*
 * Unregisters a device by passing an ordered list of UnregisterDeviceDataSource instances to
 * MessagingRepositoryPattern.executeSingleQuery with two lambdas. One lambda asks a source to
 * unregister the request. The other hands a source the request and a DTO through
 * populateUnregistration, and the result comes back as a Single.
 */
package com.oblera.domain.messaging.repositories.repository

import com.oblera.domain.messaging.base.MessagingRepositoryPattern
import com.oblera.domain.messaging.repositories.source.push.UnregisterDeviceDTO
import com.oblera.domain.messaging.repositories.source.push.UnregisterDeviceDataSource
import com.oblera.domain.messaging.repositories.source.push.request.UnregisterDeviceRequest

import io.reactivex.Single

open class UnregisterDeviceRepository(
        private val dataSources: List<UnregisterDeviceDataSource>,
        private val repositoryPattern: MessagingRepositoryPattern) {

    /**
     * Puts the database source ahead of the API client in the list given to executeSingleQuery.
     */
    constructor(databaseSource: UnregisterDeviceDataSource,
                unregisterDeviceApiClient: UnregisterDeviceDataSource,
                repositoryPattern: MessagingRepositoryPattern) :
            this(listOf(databaseSource, unregisterDeviceApiClient), repositoryPattern)

    /**
     * Both lambdas capture the possibly null request unchanged. The DTO that reaches
     * populateUnregistration is nullable.
     */
    fun unregisterDevice(request: UnregisterDeviceRequest?): Single<UnregisterDeviceDTO> {
        return repositoryPattern.executeSingleQuery(
                dataSources,
                { dataSource: UnregisterDeviceDataSource -> dataSource.unregisterDevice(request) },
                { dataSource: UnregisterDeviceDataSource, dto: UnregisterDeviceDTO? -> dataSource.populateUnregistration(request, dto) }
        )
    }
}
