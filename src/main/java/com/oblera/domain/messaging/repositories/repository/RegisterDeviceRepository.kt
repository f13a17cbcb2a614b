/*
 * Registers a device by passing an ordered list of RegisterDeviceDataSource instances to
 * MessagingRepositoryPattern.executeQuery with two lambdas. One lambda asks a source to register
 * the request. The other hands a source the request and a DTO through populateRegistration.
 */
package com.oblera.domain.messaging.repositories.repository

import com.oblera.domain.messaging.base.MessagingRepositoryPattern
import com.oblera.domain.messaging.repositories.source.push.RegisterDeviceDTO
import com.oblera.domain.messaging.repositories.source.push.RegisterDeviceDataSource
import com.oblera.domain.messaging.repositories.source.push.request.RegisterDeviceRequest

import io.reactivex.Observable

open class RegisterDeviceRepository(
        private val dataSources: List<RegisterDeviceDataSource>,
        private val repositoryPattern: MessagingRepositoryPattern) {

    /**
     * Puts the database source ahead of the API client in the list given to executeQuery.
     */
    constructor(databaseSource: RegisterDeviceDataSource,
                registerDeviceApiClient: RegisterDeviceDataSource,
                repositoryPattern: MessagingRepositoryPattern) :
            this(listOf(databaseSource, registerDeviceApiClient), repositoryPattern)

    /**
     * Both lambdas capture the possibly null request unchanged. The DTO that reaches
     * populateRegistration is nullable.
     */
    fun registerDevice(request: RegisterDeviceRequest?): Observable<RegisterDeviceDTO> {
        return repositoryPattern.executeQuery(
                dataSources,
                { dataSource: RegisterDeviceDataSource -> dataSource.registerDevice(request) },
                { dataSource: RegisterDeviceDataSource, dto: RegisterDeviceDTO? -> dataSource.populateRegistration(request, dto) }
        )
    }
}
