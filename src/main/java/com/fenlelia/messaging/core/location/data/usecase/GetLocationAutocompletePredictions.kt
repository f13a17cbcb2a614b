/*
 * Wraps the data source's autocomplete lookup in a Result, so a failed query reaches the caller as
 * a failure value instead of an exception, while coroutine cancellation still propagates.
 */
package com.fenlelia.messaging.core.location.data.usecase

import com.fenlelia.messaging.core.location.data.datasource.LocationDatasource
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import kotlinx.coroutines.CancellationException

/**
 * The places that match what the user types in the location picker, near the map's bounds.
 */
class GetLocationAutocompletePredictions(private val dataSource: LocationDatasource) {
    suspend fun execute(
        query: String,
        bounds: LatLngBounds?,
        token: AutocompleteSessionToken,
    ): Result<List<AutocompletePrediction>> = try {
        Result.success(dataSource.findAutocompletePredictions(query, bounds, token))
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the calling coroutine is not turned into a failure result.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
