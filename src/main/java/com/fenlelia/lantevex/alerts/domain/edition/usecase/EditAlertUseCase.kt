/*
 * Saves an edited filter form onto one stored search after deciding which search type to store
 * with it. update loads the stored demand and the current filters, then picks the search type in
 * one of three ways. When the form's text matches the current search, the current location is kept
 * or reverse-geocoded. When the form holds a Poi, the location around the current Poi is
 * reverse-geocoded. In every other case the search type is rebuilt from the demand. The form, with
 * that search type swapped in, goes to updateDemandUseCase.
 */
package com.fenlelia.lantevex.alerts.domain.edition.usecase

import com.fenlelia.lantevex.alerts.domain.demands.mapper.DemandEditionFilterSearchMapper
import com.fenlelia.lantevex.alerts.domain.demands.usecase.GetDemandByIdUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.UpdateDemandUseCase
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.location.domain.usecase.GetGeoCodeReverseUseCase
import kotlin.math.roundToInt

/**
 * Bound to a single saved search through savedSearchId, so every update call reads and writes that
 * one id.
 */
class EditAlertUseCase(
    private val savedSearchId: String,
    private val getFiltersUseCase: GetFilterUseCase,
    private val getDemandByIdUseCase : GetDemandByIdUseCase,
    private val getGeoCodeReverseUseCase: GetGeoCodeReverseUseCase,
    private val updateDemandUseCase: UpdateDemandUseCase,
    private val demandEditionFilterSearchMapper: DemandEditionFilterSearchMapper
) : UseCase() {

    /**
     * Returns the String produced by updateDemand, with the whole body run inside execute.
     */
    suspend fun update(filterForm: FilterDomainModel): String =
        execute {
            // Loaded before the branch is chosen, but only the final else branch reads it.
            val demands = getDemandByIdUseCase.getDemandByIdOrThrow(savedSearchId)

            val filters = getFiltersUseCase.getFilter()

            // For example, a suggestText of "park" matches a description containing "Park",
            // because the comparison ignores case.
            val currentSearchType = if (isSameText(filterForm.searchType, filters.searchType)) {
                filters.searchType
                    // A location that already has a description is kept as is
                    .takeIf { it is FilterSearchType.Locations.WithDescription }
                    // Otherwise the location is resolved from the search coordinates
                    ?: filters.searchType.let {
                        val coordinate = CoordinateDomainModel(
                            Latitude(it.toLatitude().toDoubleOrDefault()),
                            Longitude(it.toLongitude().toDoubleOrDefault())
                        )
                        // The default zoom is rounded to an Int for the geocoder, so 12.5 becomes
                        // 13.
                        val zoom = FilterZoom.default.value.roundToInt()
                        getGeoCodeReverseUseCase.getLocationByLatLngAndZoom(coordinate, zoom)
                            .let {
                                demandEditionFilterSearchMapper.searchTypeFromLocations(
                                    filters,
                                    it
                                )
                            }
                    }
            } else {
                // Only a Poi form gets special handling here, and any other form that does not
                // match falls through to the demand.
                if (filterForm.searchType is FilterSearchType.Poi) {
                    (filters.searchType as? FilterSearchType.Poi)
                        // Resolves the location around the current Poi
                        ?.let {
                            // Uses the current Poi's own zoom rather than the default, rounded the
                            // same way.
                            val zoom = it.zoom.value.roundToInt()
                            getGeoCodeReverseUseCase.getLocationByLatLngAndZoom(
                                it.coordinate,
                                zoom
                            ).let {
                                demandEditionFilterSearchMapper.searchTypeFromLocations(filters, it)
                            }
                        }
                        // No Poi in the current filters, using their SearchType
                        ?: filters.searchType
                } else {
                    // Takes the SearchType from the stored demand
                    demandEditionFilterSearchMapper.searchTypeFromDemand(
                        demands
                    )
                }
            }

            // Only searchType is replaced, and every other field of the form is stored as
            // submitted.
            filterForm.copy(searchType = currentSearchType).let {
                updateDemandUseCase.updateDemand(it, savedSearchId)
            }
        }

    /**
     * True only when currentType is Text and searchType's description contains its suggestText
     * ignoring case. A null description yields false.
     */
    private fun isSameText(
        currentType: FilterSearchType,
        searchType: FilterSearchType
    ): Boolean {
        return currentType is FilterSearchType.Text
                && searchType.toDescription()?.contains(currentType.suggestText, true) == true
    }
}
