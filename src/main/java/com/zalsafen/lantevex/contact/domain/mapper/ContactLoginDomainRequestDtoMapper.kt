/*
 * Builds the request body for a contact login call by combining a contact model with a search
 * filter model. The public map reads the contact fields inside a with block, converts each one
 * through an injected type mapper or a null helper extension, and asks the system repository for
 * the device id on every call. Two private extensions finish the job: one converts the contact
 * reason case by case, the other flattens the filter into the saved-search part of the request.
 * Between calls the class holds only its injected collaborators.
 */
package com.zalsafen.lantevex.contact.domain.mapper

import com.zalsafen.lantevex.base.utils.extensions.nullIfDefault
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.base.utils.extensions.nullIfFalse
import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.contact.data.datasource.api.model.ContactLoginRequestDto
import com.zalsafen.lantevex.contact.data.datasource.api.model.ContactReasonData
import com.zalsafen.lantevex.contact.domain.model.ContactCommentsDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactReason
import com.zalsafen.lantevex.demands.data.datasource.api.model.SavedSearchFilterDto
import com.zalsafen.lantevex.demands.data.datasource.api.model.request.mapper.LocationDomainDtoMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ConservationStatesDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDomainDataMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PropertySubTypeDomainDataMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PropertyTypeDomainDataMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PurchaseTypeDomainDataMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.zalsafen.lantevex.system.data.repository.SystemRepository
import com.zalsafen.lantevex.properties.data.datasource.api.model.nullIfEmpty as nullIfEmptyPaymentPeriodicity

/**
 * Each constructor parameter is a converter or source for one or more request fields; the three
 * offer-type and category-type mappers are each used for more than one field.
 */
class ContactLoginDomainRequestDtoMapper(
    private val contactTypeMapper: ContactTypeDomainDataMapper,
    private val periodicityTypeDomainDataMapper: PeriodicityTypeDomainDataMapper,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper,
    private val systemRepository: SystemRepository,
    private val propertyTypeDomainDataMapper: PropertyTypeDomainDataMapper,
    private val propertySubTypeDomainDataMapper: PropertySubTypeDomainDataMapper,
    private val purchaseTypeDomainDataMapper: PurchaseTypeDomainDataMapper,
    private val conservationStatesDomainDataMapper: ConservationStatesDomainDataMapper,
    private val locationDomainDtoMapper: LocationDomainDtoMapper,
    private val extrasTypeDomainDataMapper: ExtrasTypeDomainDataMapper
) {

    /**
     * Names such as type, reason, property, user and createAlert resolve against
     * contactDomainModel through with, while the filter is passed in separately and goes only to
     * searchFilter.
     */
    fun map(contactDomainModel: ContactDomainModel, filterDomainModel: FilterDomainModel): ContactLoginRequestDto {
        return with(contactDomainModel) {
            // property.offerType feeds two fields: periodicity goes through mapToDefault and
            // nullIfEmptyPaymentPeriodicity, and the null-safe name call leaves periodicity null
            // whenever that result is null, while operationType always takes the name of the
            // transaction type mapping. The comment is set only when comments is the Custom case;
            // any other case yields null before nullIfEmpty is reached.
            ContactLoginRequestDto(
                subjectType = contactTypeMapper.map(type),
                reason = reason?.toData(),
                deviceId = systemRepository.getDeviceId(),
                periodicity = periodicityTypeDomainDataMapper.mapToDefault(property.offerType).nullIfEmptyPaymentPeriodicity()?.name,
                priceOffer = counterOffer.nullIfDefault(),
                propertyId = property.propertyId,
                recommendationId = recommendationId.nullIfEmpty(),
                operationType = transactionTypeDomainDataMapper.map(property.offerType).name,
                comment = (comments as? ContactCommentsDomainModel.Custom)
                    ?.comment
                    ?.nullIfEmpty(),
                email = user.email.nullIfEmpty(),
                name = user.name.nullIfEmpty(),
                lastname = user.lastName.nullIfEmpty(),
                phone = user.phone.nullIfEmpty(),
                userId = user.id.nullIfEmpty(),
                savedSearch = createAlert.nullIfFalse(),
                searchFilter = filterDomainModel.toSavedSearchFilterDto()
            )
        }
    }

    /**
     * Maps each contact reason to the data enum value of the same name.
     */
    private fun ContactReason.toData(): ContactReasonData {
        // This when is used as a value with no else branch, so adding a ContactReason case without
        // a matching branch here stops the code from compiling.
        return when (this) {
            ContactReason.ArrangeVisit -> ContactReasonData.ArrangeVisit
            ContactReason.RequestExactAddress -> ContactReasonData.RequestExactAddress
            ContactReason.RequestMorePhotos -> ContactReasonData.RequestMorePhotos
            ContactReason.RequestMoreInfo -> ContactReasonData.RequestMoreInfo
            ContactReason.Others -> ContactReasonData.Others
            ContactReason.OnlineGuidedTour -> ContactReasonData.OnlineGuidedTour
        }
    }

    private fun FilterDomainModel.toSavedSearchFilterDto(): SavedSearchFilterDto {
        // searchType decides three fields: location uses the location codes only for the Locations
        // case and otherwise passes an empty string to the location mapper, rawText uses the
        // suggestion text only for the Text case and is otherwise empty, and latitude and
        // longitude come from its own conversions. categoryType feeds both propertyType, through
        // the subtype mapper, and realEstateTransactionPropertyType, through the type mapper. The
        // filter's offerType, not the contact's, fills operationType here.
        return SavedSearchFilterDto(
            conservationStates = conservationStatesDomainDataMapper.map(conservationStates),
            extras = extrasTypeDomainDataMapper.mapToList(extras),
            latitude = searchType.toLatitude().toDoubleOrDefault(),
            location = locationDomainDtoMapper.map((searchType as? FilterSearchType.Locations)?.locationCodes?.value ?: ""),
            longitude = searchType.toLongitude().toDoubleOrDefault(),
            maximumBathrooms = bathroomsTo.toIntOrDefault(),
            minimumBathrooms = bathroomsFrom.toIntOrDefault(),
            minimumRooms = roomsFrom.toIntOrDefault(),
            maximumRooms = roomsTo.toIntOrDefault(),
            maximumPrice = priceTo.toIntOrDefault(),
            minimumPrice = priceFrom.toIntOrDefault(),
            propertyType = propertySubTypeDomainDataMapper.map(categoryType),
            realEstateTransactionPropertyType = propertyTypeDomainDataMapper.map(categoryType).name,
            transactionType = purchaseTypeDomainDataMapper
                .map(purchaseType.toPurchaseType())
                .name,
            maximumSquaredMeters = 0.0,
            name = "",
            minimumSquaredMeters = surfaceFrom.toIntOrDefault(),
            maximumSquaredMetersConstructed = surfaceTo.toIntOrDefault(),
            rawText = (this.searchType as? FilterSearchType.Text)?.suggestText.orEmpty(),
            operationType = transactionTypeDomainDataMapper.map(offerType).name
        )
    }
}
