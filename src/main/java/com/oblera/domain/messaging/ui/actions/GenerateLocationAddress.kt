/*
 * Reverse-geocodes a coordinate into a LocationAddress holding the full first address line and a
 * short label. The lookup runs lazily on subscription through fromCallable, so Geocoder failures
 * and an empty result list both reach subscribers as errors.
 */
package com.oblera.domain.messaging.ui.actions

import android.location.Geocoder
import com.fenlelia.messaging.core.location.data.model.LocationAddress
import io.reactivex.Observable

class GenerateLocationAddress {
    fun execute(geoCoder: Geocoder, latitude: Double, longitude: Double): Observable<LocationAddress> =
        Observable.fromCallable {
            geoCoder.getFromLocation(
                latitude,
                longitude,
                1
            )
        }.map { addressList ->
            val address = addressList.firstOrNull() ?: throw IndexOutOfBoundsException()
            val addressString = address.getAddressLine(0)
            val addressFirstLine = address.thoroughfare.orEmpty()
            // Adds the house number after a comma only when present, e.g. "High Street" and "12"
            // give "High Street, 12".
            val addressSubThoroughfare =
                if (address.subThoroughfare == null) "" else ", ${address.subThoroughfare}"
            val addressSecondLine = addressFirstLine + addressSubThoroughfare
            val addressName = address.featureName.orEmpty()
            val addressCountry = address.countryName.orEmpty()

            LocationAddress(
                addressString,
                // Street first, then the feature name, then the country
                when {
                    // When the street text, feature name and country are all empty, the label is
                    // empty.
                    addressSecondLine.isEmpty() -> {
                        addressName.ifEmpty { addressCountry }
                    }
                    else -> addressSecondLine
                }
            )
        }
}
