/*
 * Flattens a contact domain model into the API DTO. Type and offer type go through the injected
 * mappers, and the device id comes from the system repository rather than from the model's user.
 * Optional text, counter offer and alert fields are passed through the null-if helpers, so blank,
 * default or false values reach the DTO as null instead of as values.
 */
package com.zalsafen.lantevex.contact.domain.mapper

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.nullIfEmpty
import com.zalsafen.lantevex.base.utils.extensions.nullIfDefault
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.base.utils.extensions.nullIfFalse
import com.zalsafen.lantevex.contact.data.datasource.api.model.ContactDto
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository

/**
 * Stateless apart from these collaborators; each map call reads the device id from the repository
 * afresh.
 */
class ContactDomainDtoMapper(
    private val contactTypeMapper: ContactTypeDomainDataMapper,
    private val periodicityTypeDomainDataMapper: PeriodicityTypeDomainDataMapper,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper,
    private val systemRepository: SystemRepository
) {

    fun map(
        contactDomainModel: ContactDomainModel
    ): ContactDto {

        // transactionType is the name of the mapped offer type and is always set, while
        // transactionSubType goes through mapToDefault and nullIfEmpty, so it becomes null when
        // that mapping yields an empty result.
        return ContactDto(
            type = contactDomainModel.type.let(contactTypeMapper::map),
            deviceId = systemRepository.getDeviceId(),
            propertyId = contactDomainModel.property.propertyId,
            transactionType = transactionTypeDomainDataMapper.map(contactDomainModel.property.offerType).name,
            comments = contactDomainModel.comments.run {
                // Read from the common comments model, so a Default comment arrives as an empty
                // string, not null, unlike the other text fields here.
                comment
            },
            transactionSubType = contactDomainModel.property.offerType
                .let(periodicityTypeDomainDataMapper::mapToDefault)
                .nullIfEmpty()
                ?.name,
            counterOffer = contactDomainModel.counterOffer.nullIfDefault(),
            recommendationId = contactDomainModel.recommendationId.nullIfEmpty(),
            email = contactDomainModel.user.email.nullIfEmpty(),
            name = contactDomainModel.user.name.nullIfEmpty(),
            lastName = contactDomainModel.user.lastName.nullIfEmpty(),
            phoneNumber = contactDomainModel.user.phone.nullIfEmpty(),
            contactId = contactDomainModel.user.id.nullIfEmpty(),
            createAlert = contactDomainModel.createAlert.nullIfFalse(),
            clientId = contactDomainModel.clientId.nullIfEmpty()
        )
    }
}
