/*
 * Turns the Places client's listener-based tasks into suspend functions. Each call suspends until
 * the task's success listener resumes the coroutine with the response, or its failure listener
 * resumes it with the exception. With no client given, every call throws the same shared
 * exception.
 */
package com.fenlelia.messaging.core.location.data.datasource

import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Implementation of the [PlacesDatasource]
 */
class GooglePlacesDatasource(
    private val placesClient: PlacesClient?
) : PlacesDatasource {
    /**
     * Built once and reused, so its stack trace shows where this object was created rather than
     * the failing call.
     */
    private val placesClientException = Exception("No places client provided")

    override suspend fun fetchPlace(request: FetchPlaceRequest): FetchPlaceResponse =
        suspendCoroutine {
            // run yields the task, so the elvis throw fires only when placesClient is null; inside
            // the listeners, it is the continuation.
            placesClient?.run {
                // Inside run this calls the client's fetchPlace, not this class's override,
                // because the client is the innermost receiver.
                fetchPlace(request)
                    .addOnSuccessListener { response ->
                        it.resume(response)
                    }
                    .addOnFailureListener { exception ->
                        it.resumeWithException(exception)
                    }
            } ?: throw placesClientException
        }

    override suspend fun findAutocompletePredictions(
        request: FindAutocompletePredictionsRequest
    ): FindAutocompletePredictionsResponse =
        suspendCoroutine {
            placesClient?.run {
                findAutocompletePredictions(request)
                    .addOnSuccessListener { response ->
                        it.resume(response)
                    }
                    .addOnFailureListener { exception ->
                        it.resumeWithException(exception)
                    }
            } ?: throw placesClientException
        }
}
