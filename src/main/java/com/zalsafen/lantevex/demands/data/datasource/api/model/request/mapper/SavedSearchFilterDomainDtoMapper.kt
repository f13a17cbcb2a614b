/*
 * Converts a FilterDomainModel into the SavedSearchFilterDto sent to the demands API by calling
 * one injected mapper per filter aspect and converting text fields to numbers. The search type
 * decides which place fields get content: Locations fills location, Text fills tag, and polygon or
 * bounding-box searches fill shapeArea through ShapeAreaDomainDataMapper. The class holds no state
 * besides its mappers. Both the add and update demand request mappers call it to build their
 * filter.
 */
package com.zalsafen.lantevex.demands.data.datasource.api.model.request.mapper

import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.demands.data.datasource.api.model.SavedSearchFilterDto
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ConservationStatesDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.CustomAdOptionsTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.FloorTypesDomainDataMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PropertySubTypeDomainDataMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PropertyTypeDomainDataMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PurchaseTypeDomainDataMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper

/**
 * Every dependency is passed in through the constructor; locationDomainDtoMapper takes the
 * LocationDomainDtoMapper object.
 */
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
    private val shapeAreaDomainDataMapper: ShapeAreaDomainDataMapper
) {

    fun map(filterDomainModel: FilterDomainModel): SavedSearchFilterDto {
        // categoryType is read twice: the subtype mapper's result becomes propertyTypeDto, while
        // only the name of the type mapper's result becomes realEstateType. constructionType is
        // converted to a purchase type before mapping, and realEstateType2 and type likewise keep
        // only a name. Because of the as? casts with orEmpty, location gets an empty string unless
        // the search is by Locations, and tag stays empty unless it is by Text. supplyAmount is
        // always 0.0 and rooms is always empty; the room range reaches the DTO only as bedroomFrom
        // and bedroomTo.
        return SavedSearchFilterDto(
            states = filterDomainModel.conservationStates.let { conservationStatesDomainDataMapper.map(it) },
            features = filterDomainModel.extras.let { extrasTypeDomainDataMapper.mapToList(it) },
            latitude = filterDomainModel.searchType.toLatitude()
                .toDoubleOrDefault(),
            location = (filterDomainModel.searchType as? FilterSearchType.Locations)?.locationCodes?.value.orEmpty()
                .let { locationDomainDtoMapper.map(it) },
            longitude = filterDomainModel.searchType.toLongitude()
                .toDoubleOrDefault(),
            bathoomFrom = filterDomainModel.bathroomsFrom.toIntOrDefault(),
            bathoomTo = filterDomainModel.bathroomsTo.toIntOrDefault(),
            bedroomFrom = filterDomainModel.roomsFrom.toIntOrDefault(),
            bedroomTo = filterDomainModel.roomsTo.toIntOrDefault(),
            priceFrom = filterDomainModel.priceFrom.toIntOrDefault(),
            priceTo = filterDomainModel.priceTo.toIntOrDefault(),
            propertyTypeDto = filterDomainModel.categoryType.let { propertySubTypeDomainDataMapper.map(it) },
            realEstateType = filterDomainModel.categoryType.let { propertyTypeDomainDataMapper.map(it).name },
            realEstateType2 = filterDomainModel.constructionType.toPurchaseType().let { purchaseTypeDomainDataMapper.map(it).name },
            supplyAmount = 0.0,
            rooms = "",
            surfaceFrom = filterDomainModel.surfaceFrom.toIntOrDefault(),
            surfaceTo = filterDomainModel.surfaceTo.toIntOrDefault(),
            tag = (filterDomainModel.searchType as? FilterSearchType.Text)?.suggestText.orEmpty(),
            type = filterDomainModel.offerType.let { transactionTypeDomainDataMapper.map(it).name },
            visualIds = filterDomainModel.customAdOptions.let { customAdOptionsTypeDomainDataMapper.mapToList(it) },
            floorTypeIds = filterDomainModel.floorTypes.let { floorTypesDomainDataMapper.mapToList(it) },
            shapeArea = shapeAreaDomainDataMapper.map(filterDomainModel)
        )
    }
}
