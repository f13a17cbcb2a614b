/*
 * Runs one blocking Places autocomplete query biased toward a map region and returns its
 * predictions, or an empty list when inputs are missing or the call fails. The bounds' two corners
 * are copied into a RectangularBounds, combined with the query and session token into a request,
 * and the resulting task is awaited for up to 30 seconds. Because Tasks.await blocks and must not
 * run on the main thread, execute is meant for a worker thread, such as the adapter's
 * Filter.performFiltering.
 */
package com.oblera.domain.messaging.ui.location

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import timber.log.Timber
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class GetLocationAutocompletePredictions {

    fun execute(
        query: String,
        latLngBounds: LatLngBounds?,
        placesClient: PlacesClient?,
        token: AutocompleteSessionToken
    ): List<AutocompletePrediction> {

        // Missing bounds or client returns an empty list before any request is built or sent.
        if (latLngBounds == null || placesClient == null) {
            return emptyList()
        }

        // Stays empty if any of the caught exceptions occurs, so every failure also ends as an
        // empty list.
        val predictions = ConcurrentLinkedQueue<AutocompletePrediction>()

        val southwest = latLngBounds.southwest
        val northeast = latLngBounds.northeast
        // Used as a location bias, not a restriction, so matches outside the region can still be
        // returned, only ranked lower.
        val region = RectangularBounds.newInstance(
            LatLng(southwest.latitude, southwest.longitude),
            LatLng(northeast.latitude, northeast.longitude)
        )

        val predictionsRequest = FindAutocompletePredictionsRequest.builder()
            .setLocationBias(region)
            .setSessionToken(token)
            .setQuery(query)
            .build()

        try {
            // Blocks the calling thread for up to 30000 ms; a late response raises
            // TimeoutException and is dropped.
            val findAutocompletePredictionsResponse = Tasks.await(
                placesClient.findAutocompletePredictions(predictionsRequest),
                PREDICTIONS_TIME_OUT_IN_MILLISECONDS,
                TimeUnit.MILLISECONDS
            )
            predictions.addAll(findAutocompletePredictionsResponse.autocompletePredictions)
        } catch (e: ExecutionException) {
            Timber.tag("MESSAGING_TAG")
                .e(e, "ExecutionException when calling autocomplete predictions")
        } catch (e: InterruptedException) {
            Timber.tag("MESSAGING_TAG")
                .e(e, "InterruptedException when calling autocomplete predictions")
            // Restores the interrupt flag that catching InterruptedException cleared, so code
            // further up the thread can still see it.
            Thread.currentThread().interrupt()
        } catch (e: TimeoutException) {
            Timber.tag("MESSAGING_TAG")
                .e(e, "TimeoutException when calling autocomplete predictions")
        }

        return predictions.toList()
    }

    companion object {
        /**
         * TimeUnit.SECONDS.toMillis(30) gives 30000.
         */
        private val PREDICTIONS_TIME_OUT_IN_MILLISECONDS = TimeUnit.SECONDS.toMillis(30)
    }
}
