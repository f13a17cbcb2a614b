/*
 * Builds the domain location of a saved demand from the API location object, and falls back to the
 * model's any() value when the API sends no location.
 */
package com.fenlelia.lantevex.alerts.data.demands.mapper

import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.LocationDto
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.location.domain.model.LocationDemandDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel

object LocationDtoDomainMapper {

    /**
     * Only a null object reaches any(); an object that is present is mapped field by field,
     * whatever its contents.
     */
    fun map(locationDto: LocationDto?): LocationDemandDomainModel =
        locationDto?.let {
            // Levels one, three, four and six keep only a number, converted with toIntOrDefault.
            // Country, province, locality, district and neighbourhood each pair their description
            // with their id as given, without conversion.
            LocationDemandDomainModel(
                level1Id = it.level1Id.toIntOrDefault(),
                level3Id = it.level3Id.toIntOrDefault(),
                level4Id = it.level4Id.toIntOrDefault(),
                level6Id = it.level6Id.toIntOrDefault(),
                country = LocationLevelDomainModel.Country(
                    name = it.countryDesc,
                    id = it.country
                ),
                province = LocationLevelDomainModel.Province(
                    name = it.level2_Province_Desc,
                    id = it.level2Id
                ),
                locality = LocationLevelDomainModel.Locality(
                    name = it.level5_Municipality_Desc,
                    id = it.level5Id
                ),
                district = LocationLevelDomainModel.District(
                    name = it.level7_District_Desc,
                    id = it.level7Id),
                neighbourhood = LocationLevelDomainModel.Neighbourhood(
                    name = it.level8_Neighborhood_Desc,
                    id = it.level8Id),
            )
        } ?: LocationDemandDomainModel.any()

}
