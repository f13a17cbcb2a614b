/*
 * Translates one saved search from the API into the domain's basic demand. The public map call
 * passes the object to an extension that fills the top-level fields, and that extension converts
 * the nested filter through a second extension. Each filter field goes through its injected type
 * mapper or through a numeric conversion helper. Missing strings become empty, missing channels
 * fall back to a default pair, and the location goes through the location mapper, which returns
 * its any() value when the location is absent. The class keeps no state of its own besides the
 * injected mappers.
 */
package com.fenlelia.lantevex.alerts.data.demands.mapper

import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.SavedSearchDto
import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.SavedSearchFilterDto
import com.fenlelia.lantevex.alerts.data.frequency.mapper.AlertFrequencyApiMapper
import com.fenlelia.lantevex.alerts.domain.demands.model.AlertChannel
import com.fenlelia.lantevex.alerts.domain.demands.model.DemandBasicDomainModel
import com.fenlelia.lantevex.alerts.domain.demands.model.DemandsFilterDomainModel
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PaymentPeriodicity
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertyType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PurchaseDataType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PurchaseTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ConservationStatesDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.CustomAdOptionsTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.FloorTypesDataDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertyTypeDataDomainMapper

/**
 * Each dependency handles one field of the demand or its filter; demandsLocationDtoDomainMapper is
 * the location object above, passed in like the others.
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
    private val shapeAreaDomainDataMapper: ShapeAreaDomainDataMapper,
    ) {

    /**
     * This is the single entry point, and the collection mapper calls it once per saved search.
     */
    fun map(savedSearchDto: SavedSearchDto): DemandBasicDomainModel =
        savedSearchDto.toDemandBasicDomainModel()

    /**
     * A null id, name, hash id or custom title becomes an empty string, so these fields are never
     * null in the domain model. The notification value goes unchanged to the frequency mapper.
     */
    private fun SavedSearchDto.toDemandBasicDomainModel(): DemandBasicDomainModel =
        DemandBasicDomainModel(
            id = id ?: "",
            name = name ?: "",
            filter = filter.toDemandsFilterDomainModel(),
            frequency = alertFrequencyApiMapper.mapToDomain(notification),
            hashId = hashId ?: "",
            channels = mapChannels(),
            customTitle = customTitle ?: ""
        )

    /**
     * A null channel list means both Push and Email. A list that is present keeps only the values
     * for which fromValue returns a channel, so ["x"] or an empty list gives no channels rather
     * than the default pair.
     */
    private fun SavedSearchDto.mapChannels(): List<AlertChannel> {
        return channels?.mapNotNull { AlertChannel.fromValue(it) }
            ?: listOf(AlertChannel.Push, AlertChannel.Email)
    }

    /**
     * Prices, coordinates and radius are read as doubles, and surfaces, rooms and bathrooms as
     * integers, through the OrDefault helpers. Null conservation states become an empty list
     * before mapping. Extras, custom ad options, floor types and the shape area go to their
     * mappers as they come.
     */
    private fun SavedSearchFilterDto.toDemandsFilterDomainModel(): DemandsFilterDomainModel =
        with(this) {
            // Property, transaction and purchase codes go through each enum's valueOfOrDefault, so
            // each enum chooses the value for a code it does not match. The offer type always uses
            // PaymentPeriodicity.UNDEFINED, whatever the saved search holds.
            DemandsFilterDomainModel(
                text = text ?: "",
                categoryType = propertyTypeDataDomainMapper.map(
                    propertyType = PropertyType.valueOfOrDefault(propertyType),
                    propertySubtypeList = propertySubtypes
                ),
                offerType = transactionTypeDataDomainMapper.map(
                    transactionType = TransactionType.valueOfOrDefault(transactionType),
                    paymentPeriodicity = PaymentPeriodicity.UNDEFINED
                ),
                purchaseType = purchaseTypeDataDomainMapper.map(
                    purchaseType = PurchaseDataType.valueOfOrDefault(purchaseType)
                ),
                locations = demandsLocationDtoDomainMapper.map(locations),
                priceFrom = priceFrom.toDoubleOrDefault(),
                priceTo = priceTo.toDoubleOrDefault(),
                surfaceFrom = surfaceFrom.toIntOrDefault(),
                surfaceTo = surfaceTo.toIntOrDefault(),
                roomsFrom = nRoomsFrom.toIntOrDefault(),
                roomsTo = nRoomsTo.toIntOrDefault(),
                bathroomsFrom = nBathroomsFrom.toIntOrDefault(),
                bathroomsTo = nBathroomsTo.toIntOrDefault(),
                conservationStatusTypes = conservationStatesDataDomainMapper.map(conservationStates ?: emptyList()),
                extras = extrasTypeDataDomainMapper.mapIntList(extras = extras),
                longitude = longitude.toDoubleOrDefault(),
                latitude = latitude.toDoubleOrDefault(),
                radius = radius.toDoubleOrDefault(),
                customAdOptions = customAdOptionsTypeDataDomainMapper.map(customAdOptions),
                floorTypes = floorTypesDataDomainMapper.map(floorTypes),
                polygon = shapeAreaDomainDataMapper.map(shapeAreaDto)
            )
        }

}
