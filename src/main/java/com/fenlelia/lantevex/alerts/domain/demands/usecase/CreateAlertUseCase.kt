/*
 * Decides whether a demand can be created from a search filter and saves it if so. The public
 * entry point either fetches the filter or takes one. It then checks the filter's search type in
 * checkLocation, requires a logged-in user and an explicit confirmation, and passes the filter to
 * saveDemandService. Every rejection is raised as a CreateDemandError whose cause tells the caller
 * what to do next. Point and zip code searches are never saved directly: a reverse geocode of
 * their center and zoom turns them into a location the user must confirm.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

import com.fenlelia.lantevex.alerts.domain.demands.mapper.CreateDemandFilterMapper
import com.fenlelia.lantevex.alerts.domain.demands.service.SaveDemandService
import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.realestate.domain.UseCase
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
 * Compared with >, so exactly 15000 properties still passes and 15001 fails for area searches.
 */
private const val MaxTotalPropertiesAllowed = 15000

class CreateAlertUseCase(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val getGeoCodeReverseUseCase: GetGeoCodeReverseUseCase,
    private val saveDemandService: SaveDemandService,
    private val createDemandFilterMapper: CreateDemandFilterMapper
) : UseCase() {

    /**
     * With the defaults, a call that passes the location checks ends in NeedUserConfirmation, so
     * the caller repeats it with userConfirmedCreation set to true.
     */
    data class Arguments(
        val totalProperties: Int = 0,
        val userConfirmedCreation: Boolean = false,
    )

    suspend fun addDemand(
        arguments: Arguments
    ): Pair<String, String> = execute {
        /**
         * Only this overload reads the stored filter; the other uses one supplied by the caller.
         */
        val filter = getFilterUseCase.getFilter()
        addDemand(arguments, filter)
    }

    suspend fun addDemand(
        arguments: Arguments,
        filter: FilterDomainModel
    ): Pair<String, String> = execute {

        val userIsLogged = isUserLoggedUseCase.userIsLogged()
        // Runs before the login check, so a location error is reported even to a user who is not
        // logged in.
        val filterByLocation = checkLocation(arguments.totalProperties, filter)

        if (!userIsLogged) {
            throw CreateDemandError(CreateDemandError.Cause.NotLoggedIn)
        }
        // The cause carries the filter that passed the location checks, for the caller to show
        // before confirming.
        if (!arguments.userConfirmedCreation) {
            throw CreateDemandError(CreateDemandError.Cause.NeedUserConfirmation(filterByLocation))
        }
        // The pair returned by saveDemandService becomes this method's result.
        saveDemandService.addDemand(filterByLocation)
    }

    private suspend fun checkLocation(
        totalProperties: Int,
        filter: FilterDomainModel
    ): FilterDomainModel {
        // Only polygon, bounding box and commuting time searches, and location searches whose
        // level id is not below MUNICIPALITY's id, return the filter unchanged; every other branch
        // throws.
        when (val searchType = filter.searchType) {
            is FilterSearchType.Polygonal,
            is FilterSearchType.BoundingBox,
            is FilterSearchType.CommutingTime -> {
                // Area searches carry no location level, so the result count is their only check.
                if (totalProperties > MaxTotalPropertiesAllowed) {
                    throw CreateDemandError(CreateDemandError.Cause.LocationNoObtained)
                }
            }
            is FilterSearchType.Poi,
            is FilterSearchType.ZipCode -> {
                // checkLocationFromGeo never returns normally, so point and zip code searches
                // always end in an error here.
                return checkLocationFromGeo(filter.searchType)
            }
            is FilterSearchType.Empty,
            is FilterSearchType.Text -> {
                throw CreateDemandError(CreateDemandError.Cause.CannotInferLocationFromCurrentSearchType)
            }
            is FilterSearchType.Locations.DefaultSpain -> {
                throw CreateDemandError(CreateDemandError.Cause.LocationNoObtained)
            }
            is FilterSearchType.Locations.WithDescription -> {
                if (isLocationLevelTooLarge(searchType.locationLevel)) throw CreateDemandError(
                    CreateDemandError.Cause.LocationNoObtained
                )
            }
        }
        return filter
    }

    private fun isLocationLevelTooLarge(locationLevel: FilterLocationLevelDomainModel): Boolean {
        // For example, a level whose id is one less than MUNICIPALITY's id is rejected, while
        // MUNICIPALITY itself passes.
        return locationLevel.locationLevel.id < LocationLevel.MUNICIPALITY.id
    }

    // Always throws: either no location was found, or the found location must be confirmed by the user.
    private suspend fun checkLocationFromGeo(
        searchType: FilterSearchType
    ): FilterDomainModel {
        val locationFromGeo = doGeoCodeReverse(searchType)
        // An empty key marks a reverse geocode that found no location.
        if (locationFromGeo.key.isEmpty()) {
            throw CreateDemandError(CreateDemandError.Cause.LocationNoObtained)
        } else {
            // createDemandFilterMapper turns the location into a description the caller can
            // present for confirmation.
            throw CreateDemandError(
                CreateDemandError.Cause.NeedConfirmationForLocation(
                    createDemandFilterMapper.mapToDescriptionFromLocation(locationFromGeo)
                )
            )
        }
    }

    private suspend fun doGeoCodeReverse(
        searchType: FilterSearchType
    ): LocationDomainModel {
        // Center and zoom are derived separately from the same search type and passed together to
        // the reverse geocoder.
        val center = centerOfMapSearch(searchType)
        val zoom = zoom(searchType)
        return getGeoCodeReverseUseCase.getLocationByLatLngAndZoom(
            coordinateDomainModel = center,
            zoom = zoom
        )
    }

    private fun centerOfMapSearch(searchType: FilterSearchType) = when (searchType) {
        is FilterSearchType.Polygonal -> {
            getCenterOfListOfPoints(searchType.polygon.coordinates)
        }
        is FilterSearchType.BoundingBox -> {
            searchType.boundingBox.getCenter()
        }
        is FilterSearchType.Poi -> {
            searchType.boundingBox.getCenter()
        }
        is FilterSearchType.ZipCode -> {
            searchType.coordinate
        }
        else -> {
            // Search types without their own geometry fall back to CoordinateDomainModel.any().
            CoordinateDomainModel.any()
        }
    }

    private fun zoom(searchType: FilterSearchType): Int = when (searchType) {
        is FilterSearchType.Empty,
        is FilterSearchType.Locations,
        is FilterSearchType.Text,
        is FilterSearchType.ZipCode -> {
            // Types without a zoom of their own use FilterZoom.default.
            FilterZoom.default.value.roundToInt()
        }
        is FilterSearchType.Polygonal -> {
            // roundToInt rounds to the nearest whole zoom level, with ties going upward: 14.5
            // becomes 15 and 14.4 becomes 14.
            searchType.zoom.value.roundToInt()
        }
        is FilterSearchType.CommutingTime -> {
            searchType.zoom.value.roundToInt()
        }
        is FilterSearchType.Poi -> {
            searchType.zoom.value.roundToInt()
        }
        is FilterSearchType.BoundingBox -> {
            searchType.zoom.value.roundToInt()
        }
    }

    /**
     * Takes the plain mean of latitudes and of longitudes separately: vertices (0, 0) and (2, 4)
     * give (1, 2). An empty list divides 0.0 by zero and yields NaN coordinates.
     */
    private fun getCenterOfListOfPoints(latLngList: List<CoordinateDomainModel>): CoordinateDomainModel {
        var x = 0.0
        var y = 0.0
        val size: Int = latLngList.size
        for (latLng in latLngList) {
            x = x.plus(latLng.latitude.value)
            y = y.plus(latLng.longitude.value)
        }
        return CoordinateDomainModel(
            Latitude(x / size),
            Longitude(y / size)
        )
    }
}
