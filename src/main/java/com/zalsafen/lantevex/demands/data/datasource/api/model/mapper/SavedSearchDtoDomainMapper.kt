/*
 * Turns one saved search DTO from the API into a DemandBasicDomainModel. map goes through a
 * private extension that fills id, name and frequency and then builds the filter. Each filter
 * field either goes through a parse helper or is handed to one of the injected type mappers.
 * Prices, coordinates and radius are parsed as doubles, while counts and surfaces are parsed as
 * integers, and enum-like strings are resolved with valueOfOrDefault before mapping.
 */
package com.zalsafen.lantevex.demands.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.demands.data.datasource.api.model.LocationDto
import com.zalsafen.lantevex.demands.data.datasource.api.model.SavedSearchDto
import com.zalsafen.lantevex.demands.data.datasource.api.model.SavedSearchFilterDto
import com.zalsafen.lantevex.demands.data.datasource.api.model.request.mapper.ShapeAreaDomainDataMapper
import com.zalsafen.lantevex.demands.domain.model.DemandBasicDomainModel
import com.zalsafen.lantevex.demands.domain.model.DemandsFilterDomainModel
import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.mapper.AlertFrequencyApiMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ConservationStatesDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.CustomAdOptionsTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.FloorTypesDataDomainMapper
import com.zalsafen.lantevex.filter.data.model.ConservationStates
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertyTypeDataDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.PaymentPeriodicity
import com.zalsafen.lantevex.properties.data.datasource.api.model.PropertyType
import com.zalsafen.lantevex.properties.data.datasource.api.model.PurchaseDataType
import com.zalsafen.lantevex.properties.data.datasource.api.model.TransactionType
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PurchaseTypeDataDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper

/**
 * Holds no state beyond the injected mappers, each of which handles one part of the filter or the
 * notification frequency.
 */
class SavedSearchDtoDomainMapper(
    private val propertyTypeDataDomainMapper: PropertyTypeDataDomainMapper,
    private val transactionTypeDataDomainMapper: TransactionTypeDataDomainMapper,
    private val purchaseTypeDataDomainMapper: PurchaseTypeDataDomainMapper,
    private val conservationStatesDataDomainMapper: ConservationStatesDataDomainMapper,
    private val demandsLocationDtoDomainMapper: LocationDtoDomainMapper,
    private val extrasTypeDataDomainMapper: ExtrasTypeDataDomainMapper,
    private val alertFrequencyApiMapper: AlertFrequencyApiMapper,
    private val customAdOptionsTypeDataDomainMapper: CustomAdOptionsTypeDataDomainMapper,
    private val floorTypesDataDomainMapper: FloorTypesDataDomainMapper,
    private val shapeAreaDomainDataMapper: ShapeAreaDomainDataMapper
) {

    fun map(
        savedSearchDto: SavedSearchDto
    ): DemandBasicDomainModel =
        savedSearchDto.toDemandBasicDomainModel()

    /**
     * A missing id or name becomes an empty string instead of failing, so an item without them
     * still maps. The notification value goes unchanged to the frequency mapper.
     */
    private fun SavedSearchDto.toDemandBasicDomainModel(): DemandBasicDomainModel =
        DemandBasicDomainModel(
            id = this.id.orEmpty(),
            name = this.name.orEmpty(),
            filter = this.filter.toDemandsFilterDomainModel(),
            frequency = alertFrequencyApiMapper.mapToDomain(this.notification)
        )

    /**
     * Lower and upper bounds are converted independently, so a missing priceTo has no effect on
     * minPrice. The radius value is stored as mapZoom, so a radius of 5.0 in the DTO arrives as
     * mapZoom 5.0. The shape area is the only field mapped by a direct mapper call here; every
     * other converted field goes through a helper below.
     */
    private fun SavedSearchFilterDto.toDemandsFilterDomainModel(): DemandsFilterDomainModel =
        DemandsFilterDomainModel(
            referenceText = this.text.orEmpty(),
            propertyType = this.toPropertyTypeDataDomainModel(),
            transaction = this.transactionType.toTransactionTypeDomainModel(),
            purchase = this.purchaseType.toPurchaseTypeDomainModel(),
            location = this.locations.toDemandLocationDomainModel(),
            minPrice = this.priceFrom.toDoubleOrDefault(),
            maxPrice = this.priceTo.toDoubleOrDefault(),
            minSurface = this.surfaceFrom.toIntOrDefault(),
            maxSurface = this.surfaceTo.toIntOrDefault(),
            minRooms = this.nRoomsFrom.toIntOrDefault(),
            maxRooms = this.nRoomsTo.toIntOrDefault(),
            minBathrooms = this.nBathroomsFrom.toIntOrDefault(),
            maxBathrooms = this.nBathroomsTo.toIntOrDefault(),
            conservationStatesSelected = this.conservationStates.toConservationsTypeDataModel(),
            extrasSelected = this.extras.toExtrasTypeDataDomainModel(),
            longitude = this.longitude.toDoubleOrDefault(),
            latitude = this.latitude.toDoubleOrDefault(),
            mapZoom = this.radius.toDoubleOrDefault(),
            customAdOptionsSelected = this.customAdOptions.toCustomAdOptionsTypeDomainModel(),
            floorTypeSelected = this.floorTypes.toFloorTypesDomainModel(),
            shapeArea = shapeAreaDomainDataMapper.map(shapeAreaDto)
        )

    /**
     * Missing or unknown property type strings are resolved by PropertyType.valueOfOrDefault. The
     * subtype ids reach the mapper unconverted.
     */
    private fun SavedSearchFilterDto.toPropertyTypeDataDomainModel() =
        propertyTypeDataDomainMapper.map(
            type = PropertyType.valueOfOrDefault(propertyType),
            selectedSubtypeId = propertySubtypes
        )

    /**
     * No payment periodicity is read from the saved search, so PaymentPeriodicity.UNDEFINED is
     * passed for every transaction type.
     */
    private fun String?.toTransactionTypeDomainModel() =
        transactionTypeDataDomainMapper.map(
            TransactionType.valueOfOrDefault(this),
            PaymentPeriodicity.UNDEFINED
        )

    /**
     * The purchase type string, possibly null, is resolved to a PurchaseDataType before mapping.
     */
    private fun String?.toPurchaseTypeDomainModel() =
        purchaseTypeDataDomainMapper.map(
            PurchaseDataType.valueOfOrDefault(this)
        )

    /**
     * A null location reaches LocationDtoDomainMapper, which returns its any() model for it.
     */
    private fun LocationDto?.toDemandLocationDomainModel() =
        demandsLocationDtoDomainMapper.map(
            this
        )

    /**
     * A null list becomes an empty list, so the conservation mapper never receives null from this
     * call.
     */
    private fun List<ConservationStates>?.toConservationsTypeDataModel() =
        conservationStatesDataDomainMapper.map(
            conservationList = this.orEmpty()
        )

    /**
     * The extras string is passed on unparsed, null included, and interpreting it is left to
     * ExtrasTypeDataDomainMapper.
     */
    private fun String?.toExtrasTypeDataDomainModel() =
        extrasTypeDataDomainMapper.map(
            this
        )

    /**
     * This follows the same pattern as extras: the raw, possibly null string goes to the custom ad
     * options mapper.
     */
    private fun String?.toCustomAdOptionsTypeDomainModel() =
        customAdOptionsTypeDataDomainMapper.map(
            this
        )

    /**
     * Floor types also arrive as a single nullable string that is forwarded without change.
     */
    private fun String?.toFloorTypesDomainModel() =
        floorTypesDataDomainMapper.map(
            this
        )

}
