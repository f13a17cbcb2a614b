/*
 * Presenter for a map view of a location message. Once the map is ready, it pulls the address,
 * title and coordinates out of the message through LatLngUtil and pushes each one to the UI. It
 * keeps no state of its own: every render reads the message afresh, so calling render with a new
 * message simply repaints everything.
 */
package com.oblera.domain.messaging.ui.presenters

import com.google.android.gms.maps.model.LatLng
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.model.message.Message
import com.oblera.domain.messaging.ui.actions.LatLngUtil
import com.oblera.domain.messaging.ui.base.Presenter

import io.reactivex.disposables.CompositeDisposable

class LocationMessagePresenter(
    private val latLngUtil: LatLngUtil,
    override val ui: Ui,
    override val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
    override val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : Presenter<LocationMessagePresenter.Ui> {

    interface Ui : Presenter.Ui {
        fun showLocationName(name: String)

        fun showLocationDirection(direction: String)

        fun moveCameraToPosition(title: String, latLng: LatLng)
    }

    fun onMapReady(message: Message) {
        render(message)
    }

    fun render(message: Message) {
        ui.showLocationDirection(latLngUtil.extractAddressFromMessage(message))

        ui.showLocationName(latLngUtil.extractTitleFromMessage(message))

        updateMarker(message)
    }

    private fun updateMarker(message: Message) {
        val textMarker = latLngUtil.extractTitleFromMessage(message)
        // The coordinates may be absent. In that case the camera is not moved, but the address and
        // name shown just before stay visible.
        latLngUtil.extractGoogleMapsLatLng(message)?.run {
            ui.moveCameraToPosition(textMarker, this)
        }
    }
}
