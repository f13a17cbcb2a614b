package com.fenlelia.lantevex.contact.data.mapper

import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.SavedSearchFilterDto
import com.fenlelia.lantevex.alerts.data.demands.mapper.LocationDomainDtoMapper
import com.fenlelia.lantevex.alerts.data.demands.mapper.ShapeAreaDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PropertySubTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PropertyTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PurchaseTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.nullIfEmpty
import com.fenlelia.lantevex.contact.data.model.ContactLoginRequestDto
import com.fenlelia.lantevex.contact.data.model.ContactReasonData
import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactReason
import com.zalsafen.lantevex.base.utils.extensions.nullIfDefault
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.base.utils.extensions.nullIfFalse
import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ConservationStatesDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.CustomAdOptionsTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.FloorTypesDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OccupancyStateDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.RentalDurationDomainDataMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository

/**
 * Fifteen collaborators are injected. transactionTypeDomainDataMapper is shared by both paths: map
 * uses it for the property's offerType, and toSavedSearchFilterDto uses it for the filter's
 * offerType. The two transaction types can therefore differ in one request.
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
    private val extrasTypeDomainDataMapper: ExtrasTypeDomainDataMapper,
    private val customAdOptionsTypeDomainDataMapper: CustomAdOptionsTypeDomainDataMapper,
    private val floorTypesDomainDataMapper: FloorTypesDomainDataMapper,
    private val shapeAreaDomainDataMapper: ShapeAreaDomainDataMapper,
    private val occupancyStateDomainDataMapper: OccupancyStateDomainDataMapper,
    private val rentalDurationDomainDataMapper: RentalDurationDomainDataMapper
) {

    /**
     * contactReason stays null when the model has no reason, and toData runs only for a non-null
     * one. savedSearchFilterDto is never null here, because toSavedSearchFilterDto runs on every
     * call whatever the contact holds.
     */
    fun map(contactDomainModel: ContactDomainModel, filterDomainModel: FilterDomainModel): ContactLoginRequestDto {
        return ContactLoginRequestDto(
            contactType = contactTypeMapper.map(contactDomainModel.type),
            contactReason = contactDomainModel.reason?.let { toData(it) },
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
            savedSearchFilterDto = toSavedSearchFilterDto(filterDomainModel),
            clientId = contactDomainModel.clientId.nullIfEmpty()
        )
    }

    private fun toData(reason: ContactReason): ContactReasonData {
        // The when is returned as a value with no else branch, so Kotlin requires it to cover
        // every ContactReason case. Adding a case to ContactReason means adding its mapping here.
        return when (reason) {
            ContactReason.ArrangeVisit -> ContactReasonData.ArrangeVisit
            ContactReason.RequestExactAddress -> ContactReasonData.RequestExactAddress
            ContactReason.RequestMorePhotos -> ContactReasonData.RequestMorePhotos
            ContactReason.RequestMoreInfo -> ContactReasonData.RequestMoreInfo
            ContactReason.Others -> ContactReasonData.Others
            ContactReason.OnlineGuidedTour -> ContactReasonData.OnlineGuidedTour
        }
    }

    /**
     * searchType decides several fields. Latitude and longitude are taken from it whatever its
     * kind. Locations are filled only for FilterSearchType.Locations, and otherwise
     * locationDomainDtoMapper gets an empty list. Text is filled only for FilterSearchType.Text,
     * and otherwise it is empty. So a text search sends no locations, and a location search sends
     * no text.
     */
    private fun toSavedSearchFilterDto(filter: FilterDomainModel): SavedSearchFilterDto {
        // propertyType and propertySubtypes both derive from filter.categoryType. purchaseType
        // comes from constructionType through toPurchaseType. shapeAreaDomainDataMapper receives
        // the whole filter, not a single field. radius and rawData are constants that ignore the
        // filter. Each From/To pair is converted independently, so one bound can fall back to its
        // default while the other keeps its value.
        return SavedSearchFilterDto(
            conservationStates = conservationStatesDomainDataMapper.map(filter.conservationStates),
            extras = extrasTypeDomainDataMapper.mapToList(filter.extras),
            latitude = filter.searchType.toLatitude().toDoubleOrDefault(),
            locations = locationDomainDtoMapper.map((filter.searchType as? FilterSearchType.Locations)?.locationCodes?.value.orEmpty()),
            longitude = filter.searchType.toLongitude().toDoubleOrDefault(),
            nBathroomsFrom = filter.bathroomsFrom.toIntOrDefault(),
            nBathroomsTo = filter.bathroomsTo.toIntOrDefault(),
            nRoomsFrom = filter.roomsFrom.toIntOrDefault(),
            nRoomsTo = filter.roomsTo.toIntOrDefault(),
            priceFrom = filter.priceFrom.toIntOrDefault(),
            priceTo = filter.priceTo.toIntOrDefault(),
            propertySubtypes = propertySubTypeDomainDataMapper.map(filter.categoryType),
            propertyType = propertyTypeDomainDataMapper.map(filter.categoryType).name,
            purchaseType = purchaseTypeDomainDataMapper.map(filter.constructionType.toPurchaseType()).name,
            radius = 0.0,
            rawData = "",
            surfaceFrom = filter.surfaceFrom.toIntOrDefault(),
            surfaceTo = filter.surfaceTo.toIntOrDefault(),
            text = (filter.searchType as? FilterSearchType.Text)?.suggestText.orEmpty(),
            transactionType = transactionTypeDomainDataMapper.map(filter.offerType).name,
            customAdOptions = customAdOptionsTypeDomainDataMapper.mapToList(filter.customAdOptions),
            floorTypes = floorTypesDomainDataMapper.mapToList(filter.floorTypes),
            shapeAreaDto = shapeAreaDomainDataMapper.map(filter),
            occupancyStatus = occupancyStateDomainDataMapper.mapToList(filter.occupancyStates),
            rentalDuration = rentalDurationDomainDataMapper.mapToList(filter.rentalDuration)
        )
    }

}
