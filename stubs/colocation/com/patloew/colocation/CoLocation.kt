// Stand-in for CoLocation (patloew), which no registry serves: suspend calls over the served fused location client.
// TaskCancelledException of this library is in the project's tree.
package com.patloew.colocation

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

interface CoLocation {
    suspend fun getLastLocation(): Location?
    suspend fun getLocationUpdate(locationRequest: LocationRequest): Location

    companion object {
        @JvmStatic
        fun from(context: Context): CoLocation = FusedCoLocation(LocationServices.getFusedLocationProviderClient(context))
    }
}

@SuppressLint("MissingPermission")
private class FusedCoLocation(private val client: FusedLocationProviderClient) : CoLocation {

    override suspend fun getLastLocation(): Location? = client.lastLocation.awaitResult()

    override suspend fun getLocationUpdate(locationRequest: LocationRequest): Location =
        suspendCancellableCoroutine { continuation ->
            val callback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    val location = result.lastLocation ?: return
                    client.removeLocationUpdates(this)
                    if (continuation.isActive) continuation.resume(location)
                }
            }
            client.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
                .addOnFailureListener { if (continuation.isActive) continuation.resumeWithException(it) }
                .addOnCanceledListener {
                    if (continuation.isActive) continuation.resumeWithException(TaskCancelledException("Location request was cancelled"))
                }
            continuation.invokeOnCancellation { client.removeLocationUpdates(callback) }
        }
}

private suspend fun <T> Task<T>.awaitResult(): T = suspendCancellableCoroutine { continuation ->
    addOnCompleteListener { task ->
        when {
            task.isCanceled -> continuation.resumeWithException(TaskCancelledException("Task was cancelled"))
            task.exception != null -> continuation.resumeWithException(task.exception!!)
            else -> continuation.resume(task.result)
        }
    }
}
