package com.fenlelia.messaging.core.location.data.usecase

import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.fenlelia.messaging.core.location.data.datasource.LocationDatasource
import com.fenlelia.messaging.core.location.data.model.LocationAddress
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext

class GenerateLocationAddressUseCase(
  private val geoCoder: Geocoder,
  private val dataSource: LocationDatasource,
  private val context: CoroutineContext
) {

  /**
   * Execute main scenario:
   * 1. Try to get the address trough Android's geo code
   * 2. Fallback to remote server if any error happens at first step
   * 3. Transform both geo codes, local and remote server to get an [LocationAddress]
   * 4. Return result
   */
  suspend fun execute(latitude: Double, longitude: Double): Result<LocationAddress> = try {
    // Only an IOException falls back to the remote source. A Throwable from onError skips the
    // fallback and fails the whole call.
    val addresses = try {
      getAddresses(latitude, longitude)
    } catch (ioException: IOException) {
      null
    }

    // An empty list fails below without trying the remote source.
    if (addresses != null) {
      /**
       * Map data coming from local API
       */
      val addressFromLocalAPI =
        addresses.firstOrNull() ?: return Result.failure(Exception("Address not found"))

      val formattedAddress = addressFromLocalAPI.getAddressLine(0)

      // Takes the first non-blank of street plus number (e.g. "Main St" and "5" give "Main St,
      // 5"), then feature name, then country. It is empty if all are blank.
      val shortAddress = listOf(
        addressFromLocalAPI.thoroughfare.orEmpty() +
          addressFromLocalAPI.subThoroughfare?.let { ", $it" }.orEmpty(),
        addressFromLocalAPI.featureName.orEmpty(),
        addressFromLocalAPI.countryName.orEmpty()
      )
        .firstOrNull { it.isNotBlank() }
        .orEmpty()

      Result.success(LocationAddress(formattedAddress, shortAddress))
    } else {
      /**
       * Map data got from fetching server
       */
      val locationDTO = dataSource.getLocation("$latitude,$longitude")

      Result.success(LocationAddressMapper.map(locationDTO))
    }
  } catch (coroutineCancellation: CancellationException) {
    // Rethrown so cancellation is not wrapped as a failure.
    throw coroutineCancellation
  } catch (error: Throwable) {
    Result.failure(error)
  }

  @Suppress("deprecation")
  private suspend fun getAddresses(latitude: Double, longitude: Double): List<Address> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // maxResults is 1 because only the first address is used.
      suspendCoroutine { continuation ->
        geoCoder.getFromLocation(latitude, longitude, 1, object : Geocoder.GeocodeListener {
          override fun onGeocode(addresses: MutableList<Address>) {
            continuation.resume(addresses)
          }

          override fun onError(errorMessage: String?) {
            continuation.resumeWithException(Throwable(errorMessage))
          }
        })
      }
    } else {
      /**
       * Although [Geocoder.getFromLocation] is marked with [Deprecated] tag,
       * we must include this fallback for devices running API 32 and below.
       */
      withContext(context) {
        // The blocking call runs on the injected context. A null result becomes an empty list,
        // which fails above.
        geoCoder.getFromLocation(latitude, longitude, 1).orEmpty()
      }
    }
  }
}
