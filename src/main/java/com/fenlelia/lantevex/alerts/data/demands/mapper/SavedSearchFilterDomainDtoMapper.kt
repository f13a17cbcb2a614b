package com.fenlelia.lantevex.alerts.data.demands.mapper

import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.SavedSearchFilterDto
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PropertySubTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PropertyTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PurchaseTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ConservationStatesDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.CustomAdOptionsTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.FloorTypesDomainDataMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType

class SavedSearchFilterDomainDtoMapper(
    private val propertyTypeDomainDataMapper: PropertyTypeDomainDataMapper,
    private val propertySubTypeDomainDataMapper: PropertySubTypeDomainDataMapper,
    private val purchaseTypeDomainDataMapper: PurchaseTypeDomainDataMapper,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper,
    private val conservationStatesDomainDataMapper: ConservationStatesDomainDataMapper,
    private val locationDomainDtoMapper: LocationDomainDtoMapper,
    private val extrasTypeDomainDataMapper: ExtrasTypeDomainDataMapper,
    private val customAdOptionsTypeDomainDataMapper: CustomAdOptionsTypeDomainDataMapper,
    private val floorTypesDomainDataMapper: FloorTypesDomainDataMapper,
    private val shapeAreaDomainDataMapper: ShapeAreaDomainDataMapper,
) {

    /**
     * Builds the DTO in one pass from the model alone. categoryType feeds both the type mapper and
     * the subtype mapper, and constructionType is first turned into a purchase type. For a Text
     * search with suggestText "beach", the location mapper gets "" and the text slot gets "beach".
     * A Locations search gives the reverse, with the text slot left as "". The shape area comes
     * from ShapeAreaDomainDataMapper and may be null.
     */
    fun map(filterDomainModel: FilterDomainModel): SavedSearchFilterDto {
        // The arguments are positional, so their order must match the SavedSearchFilterDto
        // constructor. Moving a parameter there silently shifts values of the same type, such as
        // the Int from/to pairs. The literal 0.0 and "" are sent whatever the filter holds.
        return SavedSearchFilterDto(
            conservationStatesDomainDataMapper.map(filterDomainModel.conservationStates),
            extrasTypeDomainDataMapper.mapToList(filterDomainModel.extras),
            filterDomainModel.searchType.toLatitude().toDoubleOrDefault(),
            locationDomainDtoMapper.map(
                (filterDomainModel.searchType as? FilterSearchType.Locations)?.locationCodes?.value ?: ""
            ),
            filterDomainModel.searchType.toLongitude().toDoubleOrDefault(),
            filterDomainModel.bathroomsFrom.toIntOrDefault(),
            filterDomainModel.bathroomsTo.toIntOrDefault(),
            filterDomainModel.roomsFrom.toIntOrDefault(),
            filterDomainModel.roomsTo.toIntOrDefault(),
            filterDomainModel.priceFrom.toIntOrDefault(),
            filterDomainModel.priceTo.toIntOrDefault(),
            propertySubTypeDomainDataMapper.map(filterDomainModel.categoryType),
            propertyTypeDomainDataMapper.map(filterDomainModel.categoryType).name,
            purchaseTypeDomainDataMapper.map(filterDomainModel.constructionType.toPurchaseType()).name,
            0.0,
            "",
            filterDomainModel.surfaceFrom.toIntOrDefault(),
            filterDomainModel.surfaceTo.toIntOrDefault(),
            (filterDomainModel.searchType as? FilterSearchType.Text)?.suggestText ?: "",
            transactionTypeDomainDataMapper.map(filterDomainModel.offerType).name,
            customAdOptionsTypeDomainDataMapper.mapToList(filterDomainModel.customAdOptions),
            floorTypesDomainDataMapper.mapToList(filterDomainModel.floorTypes),
            shapeAreaDomainDataMapper.map(filterDomainModel),
            filterDomainModel.occupancyStates.map { it.value },
            filterDomainModel.rentalDuration.map { it.value }
        )
    }
}
