package com.fenlelia.messaging.core.location.data.datasource

import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

/**
 * The places search that the location picker uses: a place by id and the predictions of a query.
 */
interface PlacesDatasource {
    suspend fun fetchPlace(request: FetchPlaceRequest): FetchPlaceResponse

    suspend fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): FindAutocompletePredictionsResponse
}
