/*
 * Copies the value of a view locations model into the domain locations model, the reverse of
 * LocationsDomainViewMapper.
 */
package com.zalsafen.lantevex.location.view.model.mapper

import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel
import com.zalsafen.lantevex.location.view.model.LocationsViewModel

class LocationsViewDomainMapper {

    fun map(locations: LocationsViewModel): LocationsDomainModel {
        return LocationsDomainModel(locations.value)
    }
}
