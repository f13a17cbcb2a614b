/*
 * Contract for the opposite conversion, from a description-carrying location search type back to a
 * demand location view model.
 */
package com.zalsafen.lantevex.demands.view

import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel

interface LocationsWithDescriptionToDemandLocationView {
    fun map(searchType: FilterSearchType.Locations.WithDescription): DemandLocationViewModel
}
