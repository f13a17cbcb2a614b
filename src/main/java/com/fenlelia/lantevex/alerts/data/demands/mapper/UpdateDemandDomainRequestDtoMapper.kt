/*
 * Builds the SavedSearchDto for updating a demand, with the filter mapped by
 * SavedSearchFilterDomainDtoMapper.
 */
package com.fenlelia.lantevex.alerts.data.demands.mapper

import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.SavedSearchDto
import com.fenlelia.lantevex.alerts.domain.demands.model.request.UpdateDemandDomainRequestModel

class UpdateDemandDomainRequestDtoMapper(
    private val savedSearchFilterDomainDtoMapper: SavedSearchFilterDomainDtoMapper,
) {

    /**
     * Only the filter and savedSearchId come from the request. The other positional arguments are
     * fixed zeros, empty strings, empty lists and one null.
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
            null,
            "",
            emptyList(),
            "",
        )
    }
}
