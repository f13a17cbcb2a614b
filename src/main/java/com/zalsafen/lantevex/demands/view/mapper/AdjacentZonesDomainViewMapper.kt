/*
 * Converts an adjacent-zones domain model into its view model by copying the current location and
 * turning each adjacent location into a view item with a name and a url.
 */
package com.zalsafen.lantevex.demands.view.mapper

import com.zalsafen.lantevex.base.utils.extensions.mapView
import com.zalsafen.lantevex.demands.view.model.AdjacentLocationViewModel
import com.zalsafen.lantevex.demands.view.model.AdjacentZonesViewModel
import com.zalsafen.lantevex.properties.domain.model.AdjacentZonesDomainModel

class AdjacentZonesDomainViewMapper {

    suspend fun map(domainModel: AdjacentZonesDomainModel): AdjacentZonesViewModel = mapView {
        AdjacentZonesViewModel(
            currentLocation = domainModel.currentLocation,
            adjacentLocations = domainModel.adjacentLocations.map {
                AdjacentLocationViewModel(
                    name = it.name,
                    url = it.url
                )
            }
        )
    }

}
