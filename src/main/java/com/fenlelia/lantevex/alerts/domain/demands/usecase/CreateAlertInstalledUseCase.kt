/*
 * Checks the user's current search filter and saves it as an alert demand only when the user is
 * logged in and has confirmed. addDemand reads the login state and the stored filter, then
 * checkLocation decides by search type whether the filter is specific enough. Drawn areas are
 * limited only by the property count. ZIP and point-of-interest searches are reverse geocoded from
 * a center coordinate and zoom, so the user can confirm the inferred place. Location searches must
 * be at municipality level or finer. Each rejection or request for confirmation is thrown as a
 * CreateDemandError carrying a Cause.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

import com.fenlelia.lantevex.alerts.domain.demands.mapper.CreateDemandFilterMapper
import com.fenlelia.lantevex.alerts.domain.demands.service.SaveDemandService
import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateDemandError.Cause
import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.demands.domain.usecase.CreateAlertUseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.LocationDomainModel
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.location.domain.usecase.GetGeoCodeReverseUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import kotlin.math.roundToInt

/**
 * Inclusive upper bound on the result count for area searches: 15000 properties pass and 15001 are
 * rejected.
 */
private const val MaxTotalPropertiesAllowed = 15000

class CreateAlertInstalledUseCase(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val getGeoCodeReverseUseCase: GetGeoCodeReverseUseCase,
    private val saveDemandService: SaveDemandService,
    private val createDemandFilterMapper: CreateDemandFilterMapper,
) : UseCase(), CreateAlertUseCase {

    /**
     * checkLocation runs before the login test, so a filter with an unusable location reports its
     * location cause even for a guest. A logged-in call without userConfirmedCreation throws
     * NeedUserConfirmation carrying the checked filter, and the caller repeats the call with
     * confirmation to save it.
     */
    override suspend fun addDemand(arguments: CreateAlertUseCase.Arguments): Pair<String, String> = execute {
        val userLogged = isUserLoggedUseCase.userIsLogged()
        val totalProperties = arguments.totalProperties

        val filter = getFilterUseCase.getFilter()

        val checkedInfo = checkLocation(totalProperties, filter)

        if (!userLogged) throw CreateDemandError(Cause.NotLoggedIn)
        if (arguments.userConfirmedCreation) {
            saveDemandService.addDemand(checkedInfo)
        } else {
            throw CreateDemandError(Cause.NeedUserConfirmation(checkedInfo))
        }
    }

    private suspend fun checkLocation(totalProperties: Int, filter: FilterDomainModel): FilterDomainModel {
        // Bounding boxes, polygons and commuting-time searches skip reverse geocoding and are
        // limited only by the property count.
        if (bypassCheckLocation(filter.searchType)) {
            val properties = totalProperties
            if (properties > MaxTotalPropertiesAllowed) {
                throw CreateDemandError(Cause.LocationNoObtained)
            }
        } else {
            // Reached only for ZipCode, Poi, Empty, Text and Locations, because the bypass branch
            // takes the other three types. ZipCode and Poi never return normally, because
            // checkLocationFromGeo always throws.
            when (val searchType = filter.searchType) {
                is FilterSearchType.ZipCode,
                is FilterSearchType.CommutingTime,
                is FilterSearchType.Polygonal,
                is FilterSearchType.BoundingBox,
                is FilterSearchType.Poi -> return checkLocationFromGeo(searchType)
                is FilterSearchType.Empty,
                is FilterSearchType.Text -> throw CreateDemandError(Cause.CannotInferLocationFromCurrentSearchType)
                is FilterSearchType.Locations -> {
                    // Only a Locations.WithDescription at municipality level or finer leaves this
                    // when without throwing, so it is the one case here that returns the filter
                    // unchanged.
                    when (searchType) {
                        FilterSearchType.Locations.DefaultSpain -> throw CreateDemandError(Cause.LocationNoObtained)
                        is FilterSearchType.Locations.WithDescription -> {
                            if (isLocationLevelTooLarge(searchType.locationLevel)) throw CreateDemandError(Cause.LocationNoObtained)
                        }
                    }
                }
            }
        }
        return filter
    }

    private fun bypassCheckLocation(searchType: FilterSearchType): Boolean =
        searchType is FilterSearchType.BoundingBox || searchType is FilterSearchType.Polygonal ||
            searchType is FilterSearchType.CommutingTime

    // Levels broader than a municipality are too large for an alert
    private fun isLocationLevelTooLarge(locationLevel: FilterLocationLevelDomainModel): Boolean =
        locationLevel.locationLevel.id < LocationLevel.MUNICIPALITY.id

    // Always throws: either no location was found, or the user has to confirm the inferred one
    private suspend fun checkLocationFromGeo(
        searchType: FilterSearchType,
    ): FilterDomainModel {
        val locationDomainModel = doGeoCodeReverse(searchType)

        // An empty key is treated as no location found. Otherwise the location is mapped to a
        // description that the user must accept.
        if (locationDomainModel.key.isEmpty()) {
            throw CreateDemandError(Cause.LocationNoObtained)
        } else {
            throw CreateDemandError(
                Cause.NeedConfirmationForLocation(
                    createDemandFilterMapper.mapToDescriptionFromLocation(locationDomainModel))
            )
        }
    }

    /**
     * The center point and the zoom are both derived from the same search type.
     */
    private suspend fun doGeoCodeReverse(searchType: FilterSearchType): LocationDomainModel =
        getGeoCodeReverseUseCase.getLocationByLatLngAndZoom(centerOfMapSearch(searchType), zoom(searchType))


    /**
     * Polygons use the mean of their vertices, bounding boxes and POIs use the box center, and ZIP
     * codes use their own coordinate. The remaining types fall back to
     * CoordinateDomainModel.any().
     */
    private fun centerOfMapSearch(searchType: FilterSearchType): CoordinateDomainModel =
        when (searchType) {
            is FilterSearchType.Polygonal -> getCenterOfListOfPoints(searchType.polygon.coordinates)
            is FilterSearchType.BoundingBox -> searchType.boundingBox.center
            is FilterSearchType.Poi -> searchType.boundingBox.center
            is FilterSearchType.ZipCode -> searchType.coordinate
            is FilterSearchType.CommutingTime,
            is FilterSearchType.Empty,
            is FilterSearchType.Locations,
            is FilterSearchType.Text -> CoordinateDomainModel.any()
        }

    /**
     * Zoom values are fractional and are rounded to the nearest integer, with halves going up, so
     * 14.5 becomes 15. Types that carry no zoom of their own use FilterZoom.default.
     */
    private fun zoom(searchType: FilterSearchType): Int =
        when (searchType) {
            is FilterSearchType.Polygonal -> searchType.zoom.value.roundToInt()
            is FilterSearchType.CommutingTime -> searchType.zoom.value.roundToInt()
            FilterSearchType.Empty,
            is FilterSearchType.Locations,
            is FilterSearchType.ZipCode,
            is FilterSearchType.Text -> FilterZoom.default.value.roundToInt()
            is FilterSearchType.Poi -> searchType.zoom.value.roundToInt()
            is FilterSearchType.BoundingBox -> searchType.zoom.value.roundToInt()
        }


    /**
     * Takes the plain arithmetic mean of the latitudes and longitudes, not an area-weighted
     * centroid: vertices (40, -3) and (42, -1) give (41, -2). An empty list divides 0.0 by zero
     * and yields NaN for both values.
     */
    private fun getCenterOfListOfPoints(latLngList: List<CoordinateDomainModel>): CoordinateDomainModel {
        val n = latLngList.size
        var x = 0.0
        var y = 0.0

        for (coordinate in latLngList) {
            x += coordinate.latitude.value
            y += coordinate.longitude.value
        }

        return CoordinateDomainModel(Latitude(x / n), Longitude(y / n))
    }
}
