/*
 * Builds the complete FilterDomainModel for a deep link from its parsed URL parameters. map fills
 * each field in one of three ways: by parsing a numeric string, by delegating to a dedicated
 * sub-mapper, or with a fixed value. The injected mappers share no state and are called
 * independently of each other. The search-type mapper receives the whole DTO, while every other
 * sub-mapper gets only the parameters it needs.
 */
package com.zalsafen.lantevex.deepLink.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterPublicationDate
import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertyType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.deepLink.data.datasource.api.model.UrlParametersDto
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ConservationStatesDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.FloorTypesDataDomainMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertyTypeDataDomainMapper

/**
 * Every dependency is a constructor-injected sub-mapper, and the class keeps no other state.
 */
class UrlParametersDtoToFilterDomainMapper(
    private val transactionTypeDataDomainMapper: TransactionTypeDataDomainMapper,
    private val propertyTypeDataDomainMapper: PropertyTypeDataDomainMapper,
    private val filterPurchaseTypeDtoDomainMapper: FilterPurchaseTypeDtoDomainMapper,
    private val conservationStatesDataDomainMapper: ConservationStatesDataDomainMapper,
    private val extrasTypeDataDomainMapper: ExtrasTypeDataDomainMapper,
    private val filterSearchTypeDtoDomainMapper: FilterSearchTypeDtoDomainMapper,
    private val customAdOptionsDtoDomainMapper: CustomAdOptionsDtoDomainMapper,
    private val floorTypesDataDomainMapper: FloorTypesDataDomainMapper,
    private val orientationsDtoDomainMapper: OrientationsDtoDomainMapper,
    private val occupancyStateDtoDomainMapper: OccupancyStatesDtoDomainMapper,
    private val rentalDurationTypeDtoDomainMapper: RentalDurationTypeDtoDomainMapper,
) {

    /**
     * Accepts a null DTO; in that case no sub-mapper runs and the default filter is returned.
     */
    fun map(urlParametersDto: UrlParametersDto?): FilterDomainModel {
        urlParametersDto ?: return FilterDomainModel.default

        // A missing property type or transaction type becomes UNDEFINED, and missing conservation
        // states become an empty list, so the sub-mappers never receive null for these three
        // values.
        val propertyType = urlParametersDto.propertyType ?: PropertyType.UNDEFINED
        val transactionType = urlParametersDto.transactionType ?: TransactionType.UNDEFINED
        val conservationStates = urlParametersDto.conservationStates ?: emptyList()

        // Price and surface keep both bounds from the URL, but rooms and bathrooms carry only a
        // lower bound taken from the rooms and bathrooms parameters, with the upper bound fixed at
        // 0. Numeric fields go through toIntOrDefault, and sort goes through FilterSortBy.from on
        // that integer. lastSearch, userId, searchPage and publicationDate never come from the
        // URL: they are fixed at false, an empty string, the list-page default and ALL. The four
        // ad-option flags are parsed with toBooleanOrDefault before being passed on.
        return FilterDomainModel(
            categoryType = propertyTypeDataDomainMapper.map(
                propertyType,
                urlParametersDto.propertySubtypeList
            ),
            offerType = transactionTypeDataDomainMapper.map(
                transactionType,
                urlParametersDto.paymentPeriodicity
            ),
            constructionType = filterPurchaseTypeDtoDomainMapper.map(urlParametersDto.purchaseType),
            priceFrom = urlParametersDto.priceFrom.toIntOrDefault(),
            priceTo = urlParametersDto.priceTo.toIntOrDefault(),
            surfaceFrom = urlParametersDto.surfaceFrom.toIntOrDefault(),
            surfaceTo = urlParametersDto.surfaceTo.toIntOrDefault(),
            roomsFrom = urlParametersDto.rooms.toIntOrDefault(),
            roomsTo = 0,
            bathroomsFrom = urlParametersDto.bathrooms.toIntOrDefault(),
            bathroomsTo = 0,
            searchPage = FilterSearchPage.FromList.default,
            conservationStates = conservationStatesDataDomainMapper.map(conservationStates),
            extras = extrasTypeDataDomainMapper.map(urlParametersDto.extras),
            lastSearch = false,
            sort = FilterSortBy.from(urlParametersDto.sort.toIntOrDefault()),
            userId = "",
            searchType = filterSearchTypeDtoDomainMapper.map(urlParametersDto),
            publicationDate = FilterPublicationDate.ALL,
            customAdOptions = customAdOptionsDtoDomainMapper.map(
                urlParametersDto.hasVideosOrTourVirtual.toBooleanOrDefault(),
                urlParametersDto.hasPriceDrop.toBooleanOrDefault(),
                urlParametersDto.isBankFlats.toBooleanOrDefault(),
                urlParametersDto.hasSubsidies.toBooleanOrDefault()
            ),
            floorTypes = floorTypesDataDomainMapper.map(urlParametersDto.floorTypes),
            orientations = orientationsDtoDomainMapper.map(urlParametersDto.orientations),
            occupancyStates = occupancyStateDtoDomainMapper.map(urlParametersDto.occupancyStatus),
            rentalDuration = rentalDurationTypeDtoDomainMapper.map(urlParametersDto.rentalDuration)
        )
    }
}
