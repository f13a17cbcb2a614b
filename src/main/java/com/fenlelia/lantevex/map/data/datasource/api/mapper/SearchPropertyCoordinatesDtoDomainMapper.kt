/*
 * Converts the coordinates search response DTO into its domain model, with one item per returned
 * property in the same order. map keeps the count and hands the list to mapProperties, which
 * copies each property field by field and uses the injected mapper only for the POI flag.
 */
package com.fenlelia.lantevex.map.data.datasource.api.mapper

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PaymentPeriodicity
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.lantevex.map.data.datasource.api.model.SearchPropertyCoordinatesDto
import com.fenlelia.lantevex.map.data.datasource.api.model.SearchPropertyCoordinatesPropertyDto
import com.fenlelia.lantevex.map.domain.model.SearchPropertyCoordinatesDomainModel
import com.fenlelia.lantevex.map.domain.model.SearchPropertyCoordinatesItemDomainModel
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.ShowPoiDataDomainMapper

class SearchPropertyCoordinatesDtoDomainMapper(
    private val showPoiMapper: ShowPoiDataDomainMapper
) {

    /**
     * The count is copied from the DTO, not taken from the size of the mapped list.
     */
    fun map(boundingBoxPlaceholdersSearch: SearchPropertyCoordinatesDto): SearchPropertyCoordinatesDomainModel {
        return SearchPropertyCoordinatesDomainModel(
            mapProperties(boundingBoxPlaceholdersSearch.properties),
            boundingBoxPlaceholdersSearch.count
        )
    }

    private fun mapProperties(
        properties: List<SearchPropertyCoordinatesPropertyDto>
    ) =
        properties.map {
            // Arguments go into the item model by position. A missing promotion id becomes an
            // empty string. Transaction type is resolved with valueOfOrDefault, while periodicity
            // uses plain valueOf.
            SearchPropertyCoordinatesItemDomainModel(
                it.latitude,
                it.longitude,
                TransactionType.valueOfOrDefault(it.transactionType),
                it.propertyId,
                it.priceDescription,
                PaymentPeriodicity.valueOf(it.paymentPeriodicity),
                showPoiMapper.map(it.showPoi),
                it.promotionId ?: "",
                it.promotionCount,
                it.favorite
            )
        }

}
