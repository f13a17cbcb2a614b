/*
 * Turns the device's last known network-provider location into a geocoded Address.
 * getLastKnownAddress checks location permissions first, then reads the cached location, then
 * reverse-geocodes it through getGeocoder. It logs and returns null wherever a step yields
 * nothing. Geocoder exceptions are caught and logged, not thrown.
 */
package io.didomi.sdk.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager

import androidx.core.content.ContextCompat

import io.didomi.sdk.Log

import javax.inject.Inject

/**
 * Helper class to fetch location information
 */
internal class LocationHelper @Inject constructor(private val context: Context) {

    /**
     * Lint's permission check is suppressed here, so callers must run isLocationPermissionDenied
     * first, as getLastKnownAddress does.
     */
    @SuppressLint("MissingPermission")
    private fun fetchLastKnownNetworkLocation(): Location? {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * This is true only when both coarse and fine location are missing; either permission alone is
     * enough to go on.
     */
    private fun isLocationPermissionDenied(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Try to get an address object from a location
     */
    fun getAddressFromLocation(
        location: Location
    ): Address? {
        return try {
            // At most one match is requested, and an empty list gives null through firstOrNull.
            getGeocoder().getFromLocation(
                location.latitude, location.longitude, 1
            ).firstOrNull()
        } catch (exception: Exception) {
            Log.i("Unable to get the user country code from the device", exception)
            null
        }
    }

    fun getGeocoder(): Geocoder {
        return Geocoder(context)
    }

    /**
     * Get the address using the last known network location
     */
    fun getLastKnownAddress(): Address? {
        if (isLocationPermissionDenied()) {
            Log.i("Location permissions are not granted: Manifest.permission.ACCESS_COARSE_LOCATION or Manifest.permission.ACCESS_FINE_LOCATION")
            return null
        }

        // A null cached location stops the lookup before any geocoding is attempted.
        val location = fetchLastKnownNetworkLocation()
        return if (location == null) {
            Log.i("Unable to get the user last location")
            null
        } else {
            getAddressFromLocation(location)
        }
    }
}
