/*
 * Turns one suggestion DTO into a suggestion item, or into null when the DTO cannot be used.
 */
package com.fenlelia.lantevex.geoadvisor.data.mapper

import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.lantevex.geoadvisor.data.datasource.api.model.GeoAdvisorSuggestDto
import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorSuggestItemDomainModel

class GeoAdvisorSuggestDtoMapper {

    /**
     * Returns null if groupCategory is null, if LocationLevel.from yields null, or if text or
     * combinedLocationIds is null or blank. As a result, toString only ever sees non-blank
     * strings.
     */
    fun map(dto: GeoAdvisorSuggestDto): GeoAdvisorSuggestItemDomainModel? {
        return dto.groupCategory
            ?.let {
                LocationLevel.from(it)
            }
            ?.takeIf {
                !dto.text.isNullOrBlank() && !dto.combinedLocationIds.isNullOrBlank()
            }
            ?.let {
                GeoAdvisorSuggestItemDomainModel(
                    text = dto.text.toString(),
                    combinedLocationsIds = dto.combinedLocationIds.toString(),
                    locationLevel = it
                )
            }
    }
}
