package com.fenlelia.messaging.core.location.data.usecase

import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.google.android.gms.maps.model.LatLng

/**
 * Reads the place a location message points to: from a Google Maps link in its text or from its
 * type attributes (latitude, longitude, name, address).
 */
interface LatLngUtil {
    fun extractGoogleMapsLatLng(message: String): LatLng?

    fun extractGoogleMapsLatLng(message: Message): LatLng?

    fun hasGoogleMapLatLng(message: String): Boolean

    fun extractTitleFromMessage(message: Message?): String?

    fun extractAddressFromMessage(message: Message?): String?
}
