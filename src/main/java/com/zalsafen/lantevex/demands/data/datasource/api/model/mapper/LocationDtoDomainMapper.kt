/*
 * Converts a location DTO from the demands API into the domain location model. Levels 1, 3, 4 and
 * 6 become integer ids through toIntOrDefault. The other levels are wrapped as description and id
 * pairs. A null DTO gives LocationDemandDomainModel.any() instead of a model built from empty
 * fields.
 */
package com.zalsafen.lantevex.demands.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.demands.data.datasource.api.model.LocationDto
import com.zalsafen.lantevex.location.domain.model.LocationDemandDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel

object LocationDtoDomainMapper {

    /**
     * The parameter is nullable so callers can pass an absent location straight through, as
     * SavedSearchDtoDomainMapper does with the filter's locations.
     */
    fun map(
        locationDto: LocationDto?,
    ): LocationDemandDomainModel =
        if (locationDto != null) {
            // Levels 1, 3, 4 and 6 keep only an integer id, and levels 2, 5, 7 and 8 keep only a
            // description and id pair. The country pair takes its id from the country field, not
            // from level1Id.
            LocationDemandDomainModel(
                country = locationDto.level1Id.toIntOrDefault(),
                city = locationDto.level3Id.toIntOrDefault(),
                region = locationDto.level4Id.toIntOrDefault(),
                zone = locationDto.level6Id.toIntOrDefault(),
                countryLocation = LocationLevelDomainModel.Country(
                    locationDto.countryDesc,
                    locationDto.country
                ),
                provinceLocation = LocationLevelDomainModel.Province(
                    locationDto.level2_Province_Desc,
                    locationDto.level2Id
                ),
                localityLocation = LocationLevelDomainModel.Locality(
                    locationDto.level5_Municipality_Desc,
                    locationDto.level5Id
                ),
                districtLocation = LocationLevelDomainModel.District(
                    locationDto.level7_District_Desc,
                    locationDto.level7Id
                ),
                neighbourhoodLocation = LocationLevelDomainModel.Neighbourhood(
                    locationDto.level8_Neighborhood_Desc,
                    locationDto.level8Id
                )
            )
        } else {
            LocationDemandDomainModel.any()
        }

}
