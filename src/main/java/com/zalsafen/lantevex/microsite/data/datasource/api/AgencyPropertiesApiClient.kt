/*
 * Wraps the agency-properties Retrofit interface so callers pass either a filter model or a URL
 * value and get the response DTO directly, with both requests asking for every media size.
 */
package com.zalsafen.lantevex.microsite.data.datasource.api

import com.fenlelia.lantevex.data.datasource.api.model.MediaSizeType
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.filter.data.datasource.api.model.request.FilterRequestModel
import com.zalsafen.lantevex.microsite.data.datasource.api.model.AgencyPropertiesDto
import com.zalsafen.lantevex.microsite.data.datasource.api.model.SearchByAgencyUrlResponseDto

class AgencyPropertiesApiClient(
    private val agencyPropertiesApiInterface: AgencyPropertiesApiInterface,
) {
    /**
     * toMicrositeMap flattens the filter into the query map, and getOrThrow unwraps the result, so
     * the caller never handles the ApiResult wrapper.
     */
    suspend fun searchAgencyProperties(filterRequestModel: FilterRequestModel): AgencyPropertiesDto =
        agencyPropertiesApiInterface
            .getPropertiesByAgency(
                filterRequestModel.toMicrositeMap(),
                mediaSizes = MediaSizeType.list.joinToString(","),
            ).getOrThrow()

    /**
     * Media sizes are joined with commas, so a two-entry list becomes "A,B", and the interface
     * sends that string without encoding it.
     */
    suspend fun searchAgencyPropertiesByUrl(urlValue: String): SearchByAgencyUrlResponseDto =
        agencyPropertiesApiInterface
            .getPropertiesByAgencyUrl(
                urlValue,
                MediaSizeType.list.joinToString(","),
            ).getOrThrow()
}
