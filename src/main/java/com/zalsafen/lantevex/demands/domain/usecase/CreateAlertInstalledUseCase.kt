/*
 * Decides whether the user's current search filter may be saved as a demand, and saves it only
 * once the caller confirms. It requires a logged-in user, fetches the stored filter, and checks
 * that the filter's search type pins down a usable location. Every refusal, and every request for
 * confirmation, is thrown as CreateDemandError with a specific Cause rather than returned.
 * Point-of-interest and zip-code searches are reverse-geocoded from a centre coordinate and a
 * zoom. They always end in an error that carries the resolved location for confirmation.
 */
package com.zalsafen.lantevex.demands.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.domain.enums.LocationLevel
import com.zalsafen.lantevex.demands.domain.mapper.CreateDemandFilterMapper
import com.zalsafen.lantevex.demands.domain.service.SaveDemandService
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

class CreateAlertInstalledUseCase(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val getGeoCodeReverseUseCase: GetGeoCodeReverseUseCase,
    private val saveDemandService: SaveDemandService,
    private val createDemandFilterMapper: CreateDemandFilterMapper
) : UseCase(), CreateAlertUseCase {

    /**
     * Steps run in a fixed order: login check, filter fetch, location check, then confirmation. An
     * unconfirmed call still runs every check and, if they pass, throws NeedUserConfirmation
     * holding the checked filter. Only a call with userConfirmedCreation true reaches
     * saveDemandService.
     */
    override suspend fun addDemand(arguments: CreateAlertUseCase.Arguments): String {
        return execute {
            val isUserLogged = isUserLoggedUseCase.userIsLogged()
            val totalProperties = arguments.totalProperties
            val filter = getFilter(isUserLogged)
            // checkLocation either returns the filter it was given or throws, so chekedFilter is
            // the fetched filter unmodified.
            val chekedFilter = checkLocation(totalProperties, filter)

            if (arguments.userConfirmedCreation) {
                return@execute saveDemandService.addDemand(chekedFilter)
            } else {
                throw CreateDemandError(
                    CreateDemandError.Cause.NeedUserConfirmation(chekedFilter)
                )
            }
        }
    }

    /**
     * Throws NotLoggedIn before touching getFilterUseCase, so no filter is loaded for a logged-out
     * user.
     */
    private suspend fun getFilter(isUserLogged: Boolean): FilterDomainModel {
        if (!isUserLogged) {
            throw CreateDemandError(CreateDemandError.Cause.NotLoggedIn)
        }

        return getFilterUseCase.getFilter()
    }

    /**
     * Returns the filter unchanged only for bounding box, polygon and commuting-time searches within
     * the property limit, and for location searches whose level id is at least MUNICIPALITY's; every other path
     * throws.
     */
    private suspend fun checkLocation(
        totalProperties: Int,
        filter: FilterDomainModel
    ): FilterDomainModel =
        if (bypassCheckLocation(filter.searchType)) {
            // The limit is inclusive: 15000 properties passes, 15001 throws LocationNoObtained.
            if (totalProperties > 15000) {
                throw CreateDemandError(CreateDemandError.Cause.LocationNoObtained)
            }
            filter
        } else when (filter.searchType) {
            is FilterSearchType.Poi,
            is FilterSearchType.Polygonal,
            is FilterSearchType.CommutingTime,
            is FilterSearchType.BoundingBox,
            is FilterSearchType.ZipCode -> checkLocationFromGeo(filter.searchType)
            FilterSearchType.Empty,
            is FilterSearchType.Text -> throw CreateDemandError(
                CreateDemandError.Cause.CannotInferLocationFromCurrentSearchType
            )
            is FilterSearchType.Locations -> when (val locations = filter.searchType as FilterSearchType.Locations) {
                // DefaultSpain is refused outright, before any level check.
                FilterSearchType.Locations.DefaultSpain -> throw CreateDemandError(
                    CreateDemandError.Cause.LocationNoObtained
                )
                is FilterSearchType.Locations.WithDescription -> when {
                    isLocationLevelTooLarge(locations.locationLevel) -> throw CreateDemandError(
                        CreateDemandError.Cause.LocationNoObtained
                    )
                    else -> filter
                }
            }
        }

    /**
     * These three types return early in checkLocation, so its geocoding branch is only ever
     * reached by Poi and ZipCode searches.
     */
    private fun bypassCheckLocation(searchType: FilterSearchType): Boolean =
        searchType is FilterSearchType.BoundingBox || searchType is FilterSearchType.Polygonal ||
            searchType is FilterSearchType.CommutingTime


    /**
     * A level counts as too large when its id is numerically below MUNICIPALITY's id; equal or
     * higher ids pass.
     */
    private fun isLocationLevelTooLarge(locationLevel: FilterLocationLevelDomainModel) =
        locationLevel.locationLevel.id < LocationLevel.MUNICIPALITY.id

    /**
     * Never returns normally. A non-empty key yields NeedConfirmationForLocation with the mapped
     * description, and an empty key yields LocationNoObtained. The declared return type only lets
     * the call sit inside checkLocation's expression.
     */
    private suspend fun checkLocationFromGeo(searchType: FilterSearchType): FilterDomainModel {
        val locationDomainModel = doGeoCodeReverse(searchType)
        if (locationDomainModel.key.isNotEmpty()) {
            val locations = createDemandFilterMapper.mapToDescriptionFromLocation(locationDomainModel)
            throw CreateDemandError(CreateDemandError.Cause.NeedConfirmationForLocation(locations))
        } else {
            throw CreateDemandError(CreateDemandError.Cause.LocationNoObtained)
        }
    }

    private suspend fun doGeoCodeReverse(searchType: FilterSearchType): LocationDomainModel =
        getGeoCodeReverseUseCase.getLocationByLatLngAndZoom(
            centerOfMapSearch(searchType),
            zoom(searchType)
        )

    /**
     * Poi takes its bounding box centre and ZipCode its own coordinate. CommutingTime and the
     * non-coordinate types fall to the else branch.
     */
    private fun centerOfMapSearch(searchType: FilterSearchType) = when (searchType) {
        is FilterSearchType.Polygonal -> getCenterOfListOfPoints(searchType.polygon.coordinates)
        is FilterSearchType.BoundingBox -> searchType.boundingBox.center
        is FilterSearchType.Poi -> searchType.boundingBox.center
        is FilterSearchType.ZipCode -> searchType.coordinate
        else -> CoordinateDomainModel.any()
    }

    /**
     * Every subtype is listed, so the when is exhaustive without an else. roundToInt rounds halves
     * upward, so a zoom of 12.5 becomes 13.
     */
    private fun zoom(searchType: FilterSearchType) = when (searchType) {
        FilterSearchType.Empty,
        is FilterSearchType.Text,
        is FilterSearchType.Locations,
        is FilterSearchType.ZipCode -> FilterZoom.default.value.roundToInt()
        is FilterSearchType.Polygonal -> searchType.zoom.value.roundToInt()
        is FilterSearchType.BoundingBox -> searchType.zoom.value.roundToInt()
        is FilterSearchType.CommutingTime -> searchType.zoom.value.roundToInt()
        is FilterSearchType.Poi -> searchType.zoom.value.roundToInt()
    }

    /**
     * Takes the arithmetic mean of the vertices, so points (40, -3) and (42, -5) give (41, -4). An
     * empty list divides 0.0 by 0 and yields NaN coordinates.
     */
    private fun getCenterOfListOfPoints(latLngList: List<CoordinateDomainModel>): CoordinateDomainModel {
        val totalPoints = latLngList.size
        var x = 0.0
        var y = 0.0

        for (point in latLngList) {
            x += point.latitude.value
            y += point.longitude.value
        }

        return CoordinateDomainModel(latitude = Latitude(x / totalPoints), longitude = Longitude(y / totalPoints))
    }

}
