/*
 * Combines a search-by-URL reply into one domain model by sending the URL parameters to the filter
 * mapper and the placeholders list to the properties mapper. Neither part is null-checked here, so
 * nullable DTO fields go straight to those mappers, which must accept null.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.deepLink.data.datasource.api.model.mapper.UrlParametersDtoToFilterDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.SearcherPropertiesListDtoDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.PlaceholdersSearchByUrlResponseDto
import com.zalsafen.lantevex.properties.domain.model.PropertiesByUrlDomainModel

class SearchByUrlResponseDtoDomainMapper(
    private val searcherPropertiesListDtoDomainMapper: SearcherPropertiesListDtoDomainMapper,
    private val urlParametersDtoToFilterDomainMapper: UrlParametersDtoToFilterDomainMapper
) {

    fun map(searchByUrlResponse: PlaceholdersSearchByUrlResponseDto): PropertiesByUrlDomainModel {
        // The second argument to mapWithPlaceholders is always null in this mapper; what that
        // argument controls is decided inside that mapper.
        return PropertiesByUrlDomainModel(
            filter = urlParametersDtoToFilterDomainMapper.map(searchByUrlResponse.urlParametersDto),
            properties = searcherPropertiesListDtoDomainMapper.mapWithPlaceholders(searchByUrlResponse.searcherPlaceholdersListDto, null)
        )
    }
}
