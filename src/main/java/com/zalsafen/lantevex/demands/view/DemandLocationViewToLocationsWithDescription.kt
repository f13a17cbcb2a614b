/*
 * Contract for converting a demand location view model into the filter's description-carrying
 * location search type.
 */
package com.zalsafen.lantevex.demands.view

import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel

interface DemandLocationViewToLocationsWithDescription {
    fun map(demandLocation: DemandLocationViewModel): FilterSearchType.Locations.WithDescription
}
