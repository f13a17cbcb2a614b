/*
 * Gets one current position from the platform LocationManager, using the network provider when it
 * is enabled and GPS otherwise. requestLocation suspends and registers an inner listener adapter
 * that holds the continuation. The adapter resumes with the first fix accurate to 50 m or better,
 * or fails with NoLocationAvailableException when the chosen provider is disabled. Each resume
 * path first removes the listener, and cancellation removes it as well.
 */
package com.zalsafen.lantevex.location.data.datasource.provider

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.zalsafen.lantevex.location.data.datasource.throwable.NoLocationAvailableException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class CurrentPositionGenericProvider(private val locationManager: LocationManager) :
    LocationProvider {

    /**
     * This getter is evaluated on every read, so each request sees the current state of the
     * network provider.
     */
    private val providerName: String
        get() {
            return if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                LocationManager.GPS_PROVIDER
            } else {
                LocationManager.NETWORK_PROVIDER
            }
        }

    override suspend fun requestLocation(): Location? =
        suspendCancellableCoroutine { cont ->
            val providerName = providerName
            val locationAdapter = LocationListenerAdapter(providerName, cont)
            // The listener unregisters itself once it resumes; cancellation unregisters it here
            cont.invokeOnCancellation { locationManager.removeUpdates(locationAdapter) }
            // GPS is chosen as a fallback without checking that it is enabled; when it is off, the
            // request fails here without waiting.
            if (locationManager.isProviderEnabled(providerName)) {
                // Updates come at most every 15,000 ms, with no minimum movement, on the
                // main looper: the use case's worker thread has none.
                locationManager.requestLocationUpdates(
                    providerName,
                    15_000,
                    0f,
                    locationAdapter,
                    Looper.getMainLooper()
                )
            } else {
                cont.resumeWithException(
                    NoLocationAvailableException(providerName)
                )
            }
        }

    companion object;

    inner class LocationListenerAdapter(
        private val providerName: String,
        private val continuation: CancellableContinuation<Location?>
    ) : LocationListener {

        override fun onLocationChanged(location: Location) {
            // Accuracy is in metres, so a fix of 80 m is ignored and updates keep coming. isActive
            // stops a second resume after a result or after cancellation.
            if (location.accuracy <= 50f && continuation.isActive) {
                locationManager.removeUpdates(this)
                continuation.resume(location)
            }
        }

        /**
         * Status changes and a provider being enabled leave the pending request untouched.
         */
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {
            // If a different provider is disabled, that event is ignored.
            if (providerName == provider && continuation.isActive) {
                locationManager.removeUpdates(this)
                continuation.resumeWithException(NoLocationAvailableException(provider))
            }
        }
    }
}
