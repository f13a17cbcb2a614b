/*
 * Pairs the UI model of a GeoAdvisorDomainModel with the arguments needed to open a location
 * search from it, and turns those arguments into a FilterSearchType. map hands the screen model to
 * GeoAdvisorDomainUiMapper and derives the navigation arguments on its own. buildSearchType
 * consumes those arguments later and infers the location level from the comma-separated location
 * ids.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.mapper

import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorDomainModel
import com.fenlelia.lantevex.geoadvisor.presentation.model.GeoAdvisorPresentationModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel

class GeoAdvisorDomainPresentationMapper(
    private val geoAdvisorDomainUiMapper: GeoAdvisorDomainUiMapper
) {

    fun map(
        domainModel: GeoAdvisorDomainModel,
        propertyCoordinates: CoordinateDomainModel? = null
    ) = GeoAdvisorPresentationModel(
        uiModel = geoAdvisorDomainUiMapper.map(domainModel, propertyCoordinates),
        navigationArguments = mapNavigationArguments(domainModel)
    )

    /**
     * The same location ids fill locationCodes and are also used to infer the level.
     */
    fun buildSearchType(navArgs: GeoAdvisorPresentationModel.NavigationArguments) =
        FilterSearchType.Locations.WithDescription(
            coordinate = navArgs.coordinates,
            locationCodes = navArgs.locations,
            description = navArgs.description,
            locationLevel = navArgs.locations.findLocationLevel()
                .run(::FilterLocationLevelDomainModel)
        )

    /**
     * Returns null when the model has no coordinates, in which case the presentation model carries
     * no navigation arguments.
     */
    private fun mapNavigationArguments(model: GeoAdvisorDomainModel) =
        model.coordinates?.let {
            GeoAdvisorPresentationModel.NavigationArguments(
                coordinates = it,
                description = model.zone,
                locations = LocationsDomainModel(model.combinedLocations)
            )
        }

    // The number of non-zero location ids decides the level
    private fun LocationsDomainModel.findLocationLevel() = value.split(",")
        .count { it != "0" }
        .let {
            // Example: "5,12,0" splits into three parts, two of which are not "0". The count 2 is
            // compared first with DISTRICT.id, then with NEIGHBORHOODS.id, and any other count
            // yields COUNTRY. An empty value splits into one empty part and so counts as 1.
            when (it) {
                LocationLevel.DISTRICT.id -> LocationLevel.DISTRICT
                LocationLevel.NEIGHBORHOODS.id -> LocationLevel.NEIGHBORHOODS
                else -> LocationLevel.COUNTRY
            }
        }
}
