/*
 * Fetches one place by its identifier from the location datasource and wraps the outcome in a
 * Result instead of throwing.
 */
package com.fenlelia.messaging.core.location.data.usecase

import com.fenlelia.messaging.core.location.data.datasource.LocationDatasource
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import java.util.concurrent.CancellationException

class FetchPlaceUseCase(
  private val dataSource: LocationDatasource
) {

  suspend fun execute(placeId: String, sessionToken: AutocompleteSessionToken): Result<Place> =
    try {
      val place = dataSource.fetchPlace(placeId, sessionToken)
      Result.success(place)
    } catch (coroutineCancellation: CancellationException) {
      // Cancellation is rethrown so the calling coroutine still stops, while every other error
      // becomes a failed Result.
      throw coroutineCancellation
    } catch (error: Throwable) {
      Result.failure(error)
    }
}
