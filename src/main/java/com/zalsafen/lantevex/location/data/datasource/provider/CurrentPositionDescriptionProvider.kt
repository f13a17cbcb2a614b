/*
 * Reverse-geocodes a current position into a list of at most one Address with Android's Geocoder.
 * On API 33 and above it uses the listener overload, bridged into a cancellable coroutine; on
 * older releases it calls the deprecated blocking overload. Both paths sort failures the same way:
 * a message containing "grpc failed" becomes ApiError.ErrorNetworkConnectionThrowable, and any
 * other failure becomes NoLocationDescriptionAvailableException with an IOException as cause.
 */
package com.zalsafen.lantevex.location.data.datasource.provider

import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.annotation.RequiresApi
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.location.data.datasource.throwable.NoLocationDescriptionAvailableException
import com.zalsafen.lantevex.location.domain.model.CurrentPositionDomainModel
import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class CurrentPositionDescriptionProvider(
    private val geocoder: Geocoder
) {

    /**
     * The branch follows the SDK level of the running device, so one build takes either path; both
     * overloads are asked for a maximum of 1 result.
     */
    suspend fun getAddressesFromLocation(location: CurrentPositionDomainModel): List<Address> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getAddresses(location)
        } else {
            getAddressesLegacy(location)
        }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private suspend fun getAddresses(location: CurrentPositionDomainModel) =
        suspendCancellableCoroutine<List<Address>> { cont ->
            geocoder.getFromLocation(
                location.coordinate.latitude.value,
                location.coordinate.longitude.value,
                1,
                object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        // The lambda runs only if the coroutine is already cancelled when the
                        // addresses arrive; it gets the cancellation cause and wraps it in
                        // NoLocationDescriptionAvailableException.
                        cont.resume(addresses) {
                            throw NoLocationDescriptionAvailableException(
                                "Error acquiring location description from geocode",
                                it
                            )
                        }
                    }

                    // The failure that the blocking overload throws as an IOException with this
                    // message, mapped as getAddressesLegacy maps it.
                    override fun onError(errorMessage: String?) {
                        cont.resumeWithException(
                            if (errorMessage?.contains("grpc failed") == true) {
                                ApiError.ErrorNetworkConnectionThrowable(cause = IOException(errorMessage))
                            } else {
                                NoLocationDescriptionAvailableException(
                                    "Error acquiring location description from geocode",
                                    IOException(errorMessage)
                                )
                            }
                        )
                    }
                }
            )
        }

    /**
     * This call blocks the calling thread until the geocoder answers; the !! turns a null list
     * into a NullPointerException, which the IOException catch below does not handle.
     */
    private fun getAddressesLegacy(location: CurrentPositionDomainModel): List<Address> {
        return try {
            @Suppress("DEPRECATION")
            geocoder.getFromLocation(
                location.coordinate.latitude.value,
                location.coordinate.longitude.value,
                1
            )!!
        } catch (exception: IOException) {
            // Example: an IOException whose message contains "grpc failed" is rethrown as the
            // network connection error; any other IOException becomes the description exception
            // with the original exception as its cause.
            if (exception.message?.contains("grpc failed") == true) {
                throw ApiError.ErrorNetworkConnectionThrowable(cause = exception)
            } else {
                throw NoLocationDescriptionAvailableException(
                    "Error acquiring location description from geocode",
                    exception
                )
            }
        }
    }
}
