/*
 * Turns a request to add a demand into a SavedSearchDto: the filter goes through
 * SavedSearchFilterDomainDtoMapper, and every other constructor argument gets a fixed empty, zero
 * or null value.
 */
package com.zalsafen.lantevex.demands.data.datasource.api.model.request.mapper

import com.zalsafen.lantevex.demands.data.datasource.api.model.SavedSearchDto
import com.zalsafen.lantevex.demands.domain.model.request.AddDemandDomainRequestModel

class AddDemandDomainRequestDtoMapper(
    private val savedSearchFilterDomainDtoMapper: SavedSearchFilterDomainDtoMapper
) {

    /**
     * Only filterDomainModel is read from the request; the second argument is an empty string
     * here, where the update mapper passes the saved search id.
     */
    fun map(addDemandDomainRequestModel: AddDemandDomainRequestModel): SavedSearchDto {
        return SavedSearchDto(
            savedSearchFilterDomainDtoMapper.map(addDemandDomainRequestModel.filterDomainModel),
            "",
            0,
            emptyList(),
            "",
            0,
            0,
            null
        )
    }

}
