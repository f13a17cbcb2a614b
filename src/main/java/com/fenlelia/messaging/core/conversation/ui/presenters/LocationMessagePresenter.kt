/*
 * Drives a location message view: it pulls the address, title and coordinates out of a message
 * through LatLngUtil and pushes them to the Ui. onMapReady and render share one path, so a map
 * becoming ready redraws everything.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import com.fenlelia.messaging.core.common.ui.base.Presenter
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.location.data.usecase.LatLngUtil
import com.google.android.gms.maps.model.LatLng

class LocationMessagePresenter(
    private val latLngUtil: LatLngUtil,
    private val ui: Ui
) : Presenter {

    fun onMapReady(message: Message) {
        render(message)
    }

    /**
     * Text fields are set before the camera moves; the name and address are passed on even when
     * null.
     */
    fun render(message: Message) {
        ui.showLocationDirection(latLngUtil.extractAddressFromMessage(message))
        ui.showLocationName(latLngUtil.extractTitleFromMessage(message))
        updateMarker(message)
    }

    private fun updateMarker(message: Message) {
        val title = latLngUtil.extractTitleFromMessage(message)
        // When no coordinates can be extracted, the camera stays where it is and no error is
        // reported.
        latLngUtil.extractGoogleMapsLatLng(message)?.let {
            ui.moveCameraToPosition(title, latLng = it)
        }
    }

    interface Ui {
        fun showLocationName(name: String?)
        fun showLocationDirection(direction: String?)
        fun moveCameraToPosition(title: String?, latLng: LatLng)
    }
}
