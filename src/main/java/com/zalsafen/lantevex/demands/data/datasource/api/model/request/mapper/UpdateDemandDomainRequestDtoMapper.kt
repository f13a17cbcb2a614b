/*
 * Turns a request to update a demand into a SavedSearchDto that carries the saved search id along
 * with the mapped filter.
 */
package com.zalsafen.lantevex.demands.data.datasource.api.model.request.mapper

import com.zalsafen.lantevex.demands.data.datasource.api.model.SavedSearchDto
import com.zalsafen.lantevex.demands.domain.model.request.UpdateDemandDomainRequestModel

class UpdateDemandDomainRequestDtoMapper(
    private val savedSearchFilterDomainDtoMapper: SavedSearchFilterDomainDtoMapper
) {

    /**
     * The second argument is savedSearchId; the add mapper puts an empty string there. The
     * remaining arguments are the same fixed empty, zero and null values that the add mapper uses.
     */
    fun map(updateDemandDomainRequestModel: UpdateDemandDomainRequestModel): SavedSearchDto {
        return SavedSearchDto(
            savedSearchFilterDomainDtoMapper.map(updateDemandDomainRequestModel.filterDomainModel),
            updateDemandDomainRequestModel.savedSearchId,
            0,
            emptyList(),
            "",
            0,
            0,
            null
        )
    }

}
