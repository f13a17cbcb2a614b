/*
 * Gets a position through the CoLocation wrapper over Google Play services. It prefers the last
 * known location and asks for fresh high-accuracy updates when that call throws or returns null.
 */
package com.zalsafen.lantevex.location.data.datasource.provider

import android.location.Location
import com.google.android.gms.location.LocationRequest
import com.patloew.colocation.CoLocation

class CurrentPositionGooglePlayServiceProvider(
    private val locationProvider: CoLocation
) : LocationProvider {

    /**
     * The request is built once, on first use. It asks for high accuracy, updates every 5,000 ms
     * or as often as 1,000 ms, batching of up to 15,000 ms, and at most 5 updates.
     */
    private val locationRequest by lazy {
        LocationRequest.create()
            .setNumUpdates(5)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(5000)
            .setFastestInterval(1000)
            .setMaxWaitTime(15000)
    }

    // Falls back to a fresh location update when the last known location fails or is missing
    override suspend fun requestLocation(): Location? {
        val location = try {
            locationProvider.getLastLocation()
        } catch (error: Exception) {
            getCurrentLocation()
        }

        // If the last-location call threw and the update returned null, the update is requested a
        // second time here. Its result, null included, is returned.
        return location ?: getCurrentLocation()
    }

    private suspend fun getCurrentLocation(): Location? =
        locationProvider.getLocationUpdate(locationRequest)
}
