/*
 * Copies the value of a domain locations model into a view locations model; because it is an
 * object, it is called without creating an instance.
 */
package com.zalsafen.lantevex.location.view.model.mapper

import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel
import com.zalsafen.lantevex.location.view.model.LocationsViewModel

object LocationsDomainViewMapper {

    fun map(locations: LocationsDomainModel): LocationsViewModel {
        return LocationsViewModel(locations.value)
    }
}
