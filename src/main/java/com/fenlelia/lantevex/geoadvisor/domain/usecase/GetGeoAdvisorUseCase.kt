/*
 * Loads geo advisor data for a comma-separated string of location ids, either alone or together
 * with ads. The string is parsed into integers for the repository. The ads path first reads the
 * current filter through GetFilterUseCase. It then builds a fresh default filter carrying the
 * current filter's coordinates and user id plus the same location codes. Both paths run inside the
 * base execute wrapper.
 */
package com.fenlelia.lantevex.geoadvisor.domain.usecase

import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorDomainModel
import com.fenlelia.lantevex.geoadvisor.domain.repository.GeoAdvisorRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel
import com.zalsafen.lantevex.location.domain.model.Longitude

class GetGeoAdvisorUseCase(
        private val repository: GeoAdvisorRepository,
        private val getFilterUseCase: GetFilterUseCase
) : UseCase() {

    suspend fun execute(combinedLocations: String): GeoAdvisorDomainModel =
            execute {
                repository.load(combinedLocations.toIntList())
            }

    suspend fun getGeoAdvisorWithAds(combinedLocations: String): GeoAdvisorDomainModel =
            execute {
                val currentFilter = getFilterUseCase.getFilter()
                val adsFilter = currentFilter.getGeoAdvisorAdsFilter(combinedLocations)

                repository.loadWithAds(combinedLocations.toIntList(), adsFilter)
            }

    /**
     * Splits on commas and parses each part, so "12,34" gives [12, 34]; an empty string, spaces or
     * any non-numeric part make toInt throw NumberFormatException.
     */
    private fun String.toIntList() = split(",").map { it.toInt() }

    /**
     * Starts from FilterDomainModel.default rather than the receiver, so only the coordinates,
     * user id and location codes carry over, and the description is left empty; the location codes
     * keep the raw comma string.
     */
    private fun FilterDomainModel.getGeoAdvisorAdsFilter(combinedLocations: String) =
            FilterDomainModel.default.copy(
                    searchType = FilterSearchType.Locations.WithDescription(
                            coordinate = CoordinateDomainModel(
                                    latitude = Latitude(searchType.toLatitude().toDoubleOrDefault()),
                                    longitude = Longitude(searchType.toLongitude().toDoubleOrDefault())
                            ),

                            locationCodes = LocationsDomainModel(combinedLocations),
                            description = "",
                            locationLevel = FilterLocationLevelDomainModel.default
                    ),
                    userId = userId
            )
}
