/*
 * Turns a locations-level domain model into the API request model, passing the value through and
 * sending the level's id in its string form.
 */
package com.zalsafen.lantevex.location.data.datasource.api.model.request.mapper

import com.zalsafen.lantevex.location.data.datasource.api.model.request.LocationsLevelRequestModel
import com.zalsafen.lantevex.location.domain.model.LocationsLevelDomainModel

class LocationsLevelDomainRequestMapper {
    fun map(locationsLevelDomainModel: LocationsLevelDomainModel) =
        LocationsLevelRequestModel(
            locationsLevelDomainModel.value,
            locationsLevelDomainModel.level.id.toString(),
        )
}
