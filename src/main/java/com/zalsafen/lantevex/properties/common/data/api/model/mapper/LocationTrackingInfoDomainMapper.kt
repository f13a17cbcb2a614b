/*
 * Wraps the city, country and province lists into a location tracking domain model, passing each
 * list through as given.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.fenlelia.lantevex.base.properties.model.LocationTrackingInfoDomainModel

class LocationTrackingInfoDomainMapper {
    fun map(
        cities: List<String>,
        countries: List<String>,
        provinces: List<String>
    ): LocationTrackingInfoDomainModel =
        LocationTrackingInfoDomainModel(
            cities = cities,
            countries = countries,
            provinces = provinces
        )
}
