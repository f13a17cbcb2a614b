/*
 * Presenter that turns coordinates into a displayable address and builds the Location to send.
 * formatAndShowAddress first asks the device Geocoder through GenerateLocationAddress. An
 * IOException from it falls back to doGetLocationAddress, which runs the GetLocationAddress use
 * case with a latitude-comma-longitude string. Both paths report to the same showLocationInfo and
 * showLocationInfoError UI methods. executeUseCase runs the work with the execution context and
 * disposables this presenter holds.
 */
package com.oblera.domain.messaging.ui.presenters

import android.location.Geocoder

import com.google.android.gms.maps.model.LatLng
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.model.LocationAddress
import com.oblera.domain.messaging.ui.actions.GenerateLocationAddress
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.executeUseCase
import com.oblera.domain.messaging.ui.location.model.Location
import com.oblera.domain.messaging.usecases.GetLocationAddress
import com.oblera.domain.messaging.utils.isNull

import io.reactivex.disposables.CompositeDisposable

import java.io.IOException

class LocationPresenter(
    private val locationAddress: GetLocationAddress,
    private val generateLocationAddress: GenerateLocationAddress,
    override val ui: Ui,
    override val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
    override val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : Presenter<LocationPresenter.Ui> {

    interface Ui : Presenter.Ui {
        fun sendLocation(location: Location)

        fun sendLocationError()

        fun showLocationInfo(locationAddress: LocationAddress)

        fun showLocationInfoError(throwable: Throwable)
    }


    /**
     * The string is passed to the use case unchanged. The geocoder fallback builds it as latitude,
     * a comma, then longitude, for example "52.5,13.4".
     */
    fun doGetLocationAddress(latLng: String) {
        executeUseCase(
            locationAddress.execute(latLng),
            { ui.showLocationInfo(it) },
            { ui.showLocationInfoError(it) }
        )
    }

    fun createLocation(name: String?, address: String?, latLng: LatLng?) {
        // If any of the three values is reported as null, an error is sent instead of a Location.
        // Otherwise all three are asserted non-null and wrapped together.
        if (name.isNull() or address.isNull() or latLng.isNull()) {
            ui.sendLocationError()
        } else {
            ui.sendLocation(
                Location(
                    name!!, address!!, latLng!!
                )
            )
        }
    }

    fun formatAndShowAddress(
        geocoder: Geocoder,
        latitude: Double,
        longitude: Double
    ) {
        // On success, the address goes straight to showLocationInfo. On failure, an IOException
        // retries through the remote lookup with the same coordinates. An
        // IndexOutOfBoundsException or IllegalArgumentException is shown as an error without a
        // retry.
        executeUseCase(
            generateLocationAddress.execute(geocoder, latitude, longitude),
            { ui.showLocationInfo(it) },
            {
                // On I/O failure of the geocoder, fall back to the remote address lookup
                when (it) {
                    is IOException -> doGetLocationAddress("$latitude,$longitude")
                    is IndexOutOfBoundsException,
                    is IllegalArgumentException -> ui.showLocationInfoError(it)
                }
            }
        )
    }

}
