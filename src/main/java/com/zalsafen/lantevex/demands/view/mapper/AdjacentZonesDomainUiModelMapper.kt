/*
 * Copies adjacent-zone domain data into UI models. It keeps the current location and turns each
 * adjacent location into a name-and-URL UI entry, in the same order.
 */
package com.zalsafen.lantevex.demands.view.mapper

import com.fenlelia.lantevex.properties.ui.components.model.AdjacentZoneUiModel
import com.fenlelia.lantevex.properties.ui.components.model.AdjacentZonesUiModel
import com.zalsafen.lantevex.properties.domain.model.AdjacentZonesDomainModel

class AdjacentZonesDomainUiModelMapper {
  fun map(domainModel: AdjacentZonesDomainModel): AdjacentZonesUiModel {
    return AdjacentZonesUiModel(
      currentLocation = domainModel.currentLocation,
      adjacentLocations = domainModel.adjacentLocations.map {
        AdjacentZoneUiModel(
          name = it.name,
          url = it.url
        )
      }
    )
  }
}
