/*
 * Wraps the city, country and province name lists into one domain model, unchanged.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.properties.domain.model.LocationTrackingInfoDomainModel

class LocationTrackingInfoDomainMapper {
    fun map(cities: List<String>, countries: List<String>, provinces: List<String>) =
        LocationTrackingInfoDomainModel(cities, countries, provinces)
}
