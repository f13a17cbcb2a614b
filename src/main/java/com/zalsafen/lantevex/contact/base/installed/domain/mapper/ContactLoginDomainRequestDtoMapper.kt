/*
 * Builds the contact request sent at login from a contact domain model and the current search
 * filter. `map` reads the contact's fields, takes the device id from `SystemRepository`, and hands
 * the filter to `toSavedSearchFilterDto`, which flattens the search criteria into a
 * `SavedSearchFilterDto`. Domain values become data values through the injected mappers, and
 * optional fields pass through `nullIfEmpty`, `nullIfDefault` or `nullIfFalse`. Contact reasons
 * are converted by a local `when`. The class keeps no state beyond its injected collaborators, so
 * calls need no particular order.
 */
package com.zalsafen.lantevex.contact.base.installed.domain.mapper

import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.SavedSearchFilterDto
import com.fenlelia.lantevex.alerts.data.demands.mapper.LocationDomainDtoMapper
import com.fenlelia.lantevex.alerts.data.demands.mapper.ShapeAreaDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.nullIfEmpty
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PropertySubTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PropertyTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PurchaseTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.zalsafen.lantevex.base.utils.extensions.nullIfDefault
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.base.utils.extensions.nullIfFalse
import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.contact.base.installed.data.datasource.api.model.ContactLoginRequestDto
import com.zalsafen.lantevex.contact.data.datasource.api.model.ContactReasonData
import com.zalsafen.lantevex.contact.domain.mapper.ContactTypeDomainDataMapper
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactReason
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ConservationStatesDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.CustomAdOptionsTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.FloorTypesDomainDataMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository

/**
 * Holds one mapper for each field type that needs converting, plus `SystemRepository`, which is
 * queried for the device id on every `map` call.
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
    private val shapeAreaDomainDataMapper: ShapeAreaDomainDataMapper
) {

    fun map(
        contactDomainModel: ContactDomainModel,
        filterDomainModel: FilterDomainModel
    ): ContactLoginRequestDto {
        // Inside `with`, names such as `type`, `reason`, `property`, `user` and `clientId` are
        // resolved against `contactDomainModel`; `filterDomainModel` must still be named
        // explicitly.
        with(contactDomainModel) {
            // Arguments are positional, so their order must match the `ContactLoginRequestDto`
            // constructor. Swapping two of the adjacent user strings (email, name, last name,
            // phone, id) would still compile but send wrong values. `property.offerType` feeds two
            // fields: the periodicity, through `mapToDefault` and then `nullIfEmpty` before taking
            // its name, and the transaction type name. A null `reason` gives a null reason field
            // because of the safe call.
            return ContactLoginRequestDto(
                contactTypeMapper.map(type),
                reason?.toData(),
                systemRepository.getDeviceId(),
                periodicityTypeDomainDataMapper.mapToDefault(
                    property.offerType
                ).nullIfEmpty()?.name,
                counterOffer.nullIfDefault(),
                property.propertyId,
                recommendationId.nullIfEmpty(),
                property.offerType.let { transactionTypeDomainDataMapper.map(it).name },
                comments.comment,
                user.email.nullIfEmpty(),
                user.name.nullIfEmpty(),
                user.lastName.nullIfEmpty(),
                user.phone.nullIfEmpty(),
                user.id.nullIfEmpty(),
                createAlert.nullIfFalse(),
                filterDomainModel.toSavedSearchFilterDto(),
                clientId.nullIfEmpty()
            )
        }
    }

    /**
     * Because the `when` is used as a return value and has no `else` branch, adding a new
     * `ContactReason` value stops compilation until a branch is added here.
     */
    private fun ContactReason.toData(): ContactReasonData {
        return when (this) {
            ContactReason.ArrangeVisit -> ContactReasonData.ArrangeVisit
            ContactReason.RequestExactAddress -> ContactReasonData.RequestExactAddress
            ContactReason.RequestMorePhotos -> ContactReasonData.RequestMorePhotos
            ContactReason.RequestMoreInfo -> ContactReasonData.RequestMoreInfo
            ContactReason.Others -> ContactReasonData.Others
            ContactReason.OnlineGuidedTour -> ContactReasonData.OnlineGuidedTour
        }
    }

    /**
     * Reads the receiver's filter fields and builds the saved-search DTO positionally, so argument
     * order must match the `SavedSearchFilterDto` constructor.
     */
    private fun FilterDomainModel.toSavedSearchFilterDto(): SavedSearchFilterDto {
        return with(this) {
            SavedSearchFilterDto(
                conservationStatesDomainDataMapper.map(conservationStates),
                extrasTypeDomainDataMapper.mapToList(extras),
                searchType.toLatitude().toDoubleOrDefault(),
                locationDomainDtoMapper.map((searchType as? FilterSearchType.Locations)?.locationCodes?.value ?: ""),
                searchType.toLongitude().toDoubleOrDefault(),
                bathroomsFrom.toIntOrDefault(),
                bathroomsTo.toIntOrDefault(),
                roomsFrom.toIntOrDefault(),
                roomsTo.toIntOrDefault(),
                priceFrom.toIntOrDefault(),
                priceTo.toIntOrDefault(),
                propertySubTypeDomainDataMapper.map(categoryType),
                propertyTypeDomainDataMapper.map(categoryType).name,
                purchaseTypeDomainDataMapper.map(constructionType.toPurchaseType()).name,
                0.0,
                "",
                surfaceFrom.toIntOrDefault(),
                surfaceTo.toIntOrDefault(),
                (searchType as? FilterSearchType.Text)?.suggestText.orEmpty(),
                transactionTypeDomainDataMapper.map(offerType).name,
                customAdOptionsTypeDomainDataMapper.mapToList(customAdOptions),
                floorTypesDomainDataMapper.mapToList(floorTypes),
                shapeAreaDomainDataMapper.map(this)
            )
        }
    }
}
