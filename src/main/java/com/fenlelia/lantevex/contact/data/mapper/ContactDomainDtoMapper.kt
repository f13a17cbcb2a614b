/*
 * Builds a ContactDto from a ContactDomainModel. Contact type, periodicity and transaction type go
 * to the injected mappers, and deviceId is read from SystemRepository. User and optional fields
 * pass through nullIfEmpty, nullIfDefault or nullIfFalse. A second method builds a call-tracking
 * DTO from a caller-supplied user agent.
 */
package com.fenlelia.lantevex.contact.data.mapper

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.nullIfEmpty
import com.fenlelia.lantevex.contact.data.model.ContactDto
import com.fenlelia.lantevex.contact.data.model.TrackingCallPhoneRequestDto
import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactRequestCallTrackingDomainModel
import com.zalsafen.lantevex.base.utils.extensions.nullIfDefault
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.base.utils.extensions.nullIfFalse
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository

class ContactDomainDtoMapper(
    private val contactTypeMapper: ContactTypeDomainDataMapper,
    private val periodicityTypeDomainDataMapper: PeriodicityTypeDomainDataMapper,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper,
    private val systemRepository: SystemRepository
) {

    /**
     * Periodicity and transactionType both come from property.offerType. Periodicity goes through
     * mapToDefault and then nullIfEmpty, and the safe call makes paymentPeriodicity null whenever
     * that step yields null. Two nullIfEmpty functions are imported, and Kotlin picks one by
     * receiver type, so the periodicity result and the user strings may use different ones.
     * deviceId is read from systemRepository on every call, not cached.
     */
    fun map(contactDomainModel: ContactDomainModel): ContactDto {
        // Unlike the user fields, userComments is passed through unchanged with no nullIfEmpty
        // step. An empty comment therefore reaches the DTO as whatever string the model holds.
        return ContactDto(
            contactType = contactTypeMapper.map(contactDomainModel.type),
            deviceId = systemRepository.deviceId,
            paymentPeriodicity = periodicityTypeDomainDataMapper.mapToDefault(contactDomainModel.property.offerType).nullIfEmpty()?.name,
            priceRequired = contactDomainModel.counterOffer.nullIfDefault(),
            propertyId = contactDomainModel.property.propertyId,
            recommendationId = contactDomainModel.recommendationId.nullIfEmpty(),
            transactionType = transactionTypeDomainDataMapper.map(contactDomainModel.property.offerType).name,
            userComments = contactDomainModel.comments.comment,
            userEmail = contactDomainModel.user.email.nullIfEmpty(),
            userFirstName = contactDomainModel.user.name.nullIfEmpty(),
            userLastName = contactDomainModel.user.lastName.nullIfEmpty(),
            userPhoneNumber = contactDomainModel.user.phone.nullIfEmpty(),
            userUid = contactDomainModel.user.id.nullIfEmpty(),
            createAlert = contactDomainModel.createAlert.nullIfFalse(),
            clientId = contactDomainModel.clientId.nullIfEmpty()
        )
    }

    /**
     * Only request.from is read from the domain model. The arguments are positional, so their
     * order must match TrackingCallPhoneRequestDto's constructor: user agent first, then from.
     */
    fun mapToTrackingCallPhoneRequest(userAgent: String, request: ContactRequestCallTrackingDomainModel): TrackingCallPhoneRequestDto {
        return TrackingCallPhoneRequestDto(userAgent, request.from)
    }
}
