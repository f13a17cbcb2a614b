/*
 * Wraps the fused location client's last-known-location task in a suspend function. It first
 * checks whether coarse or fine location permission is granted. When neither is, it returns null
 * without touching the client; otherwise the task's listeners resume the coroutine.
 */
package com.fenlelia.leku.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ReactiveLocationProvider(
    val context: Context
) {

    suspend fun getLastKnownLocation(): Location? = suspendCoroutine { continuation ->
        if (!(
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED
                    )
        ) {
            continuation.resume(null)
        } else {
            val locationClient: FusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(context)
            // Only a successful completion resumes with the task's result, which may itself be
            // null. Cancellation and failure resume with null instead.
            locationClient.lastLocation
                .addOnCompleteListener { loc -> if (loc.isSuccessful) continuation.resume(loc.result) }
                .addOnCanceledListener { continuation.resume(null) }
                .addOnFailureListener { continuation.resume(null) }
        }
    }
}
