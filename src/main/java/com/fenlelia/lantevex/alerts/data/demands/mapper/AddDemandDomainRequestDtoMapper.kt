/*
 * Turns a request to add a demand into the saved-search payload for the API. Only the filter comes
 * from the request, through the injected filter mapper; every other argument is an empty string,
 * zero, empty list or null.
 */
package com.fenlelia.lantevex.alerts.data.demands.mapper

import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.SavedSearchDto
import com.fenlelia.lantevex.alerts.domain.demands.model.request.AddDemandDomainRequestModel

class AddDemandDomainRequestDtoMapper(
    private val savedSearchFilterDomainDtoMapper: SavedSearchFilterDomainDtoMapper,
) {

    fun map(addDemandDomainRequestModel: AddDemandDomainRequestModel): SavedSearchDto {
        return SavedSearchDto(
            savedSearchFilterDomainDtoMapper.map(addDemandDomainRequestModel.filterDomainModel),
            "",
            0,
            emptyList(),
            "",
            0,
            0,
            null,
            "",
            emptyList(),
            ""
        )
    }
}
