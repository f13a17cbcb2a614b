/*
 * Turns location picker lookups into calls. A point's coordinates go to the REST geocoding
 * endpoint and are mapped to a LocationAddressDTO. Place and prediction lookups build Places SDK
 * requests tied to the caller's session token and hand them to PlacesDatasource.
 */
package com.fenlelia.messaging.core.location.data.datasource

import com.fenlelia.messaging.core.location.data.LocationAddressDTOMapper
import com.fenlelia.messaging.core.location.data.datasource.dto.LocationAddressDTO
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest

/**
 * Where the location picker finds addresses: the geocoding API for a point (with the host app's
 * key), and the places search for a place or the predictions of a query.
 */
class LocationDatasource(
    private val geocodeApiKey: String?,
    private val locationApiRest: LocationApiRest,
    private val placesDatasource: PlacesDatasource,
) {
    suspend fun getLocation(latLng: String): LocationAddressDTO {
        // A null key fails with IllegalStateException before any network call, so every point
        // lookup fails when the host app gave no key.
        val apiKey = checkNotNull(geocodeApiKey) { "No geocoding key provided" }
        return LocationAddressDTOMapper.map(locationApiRest.getLocation(latLng, apiKey))
    }

    suspend fun fetchPlace(placeId: String, sessionToken: AutocompleteSessionToken): Place =
        placesDatasource.fetchPlace(
            FetchPlaceRequest.builder(placeId, PLACE_FIELDS)
                .setSessionToken(sessionToken)
                .build()
        ).place

    suspend fun findAutocompletePredictions(
        query: String,
        bounds: LatLngBounds?,
        sessionToken: AutocompleteSessionToken,
    ): List<AutocompletePrediction> {
        // Without bounds no location bias is set; with bounds, predictions are biased toward that
        // rectangle rather than limited to it.
        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(query)
            .setSessionToken(sessionToken)
            .apply { bounds?.let { setLocationBias(RectangularBounds.newInstance(it)) } }
            .build()
        return placesDatasource.findAutocompletePredictions(request).autocompletePredictions
    }

    private companion object {
        /**
         * The fields asked for in every place fetch; the returned Place carries only these.
         */
        val PLACE_FIELDS = listOf(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.FORMATTED_ADDRESS, Place.Field.LOCATION)
    }
}
