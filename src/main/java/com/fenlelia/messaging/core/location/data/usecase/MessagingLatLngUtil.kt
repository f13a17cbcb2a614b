/*
 * Finds map coordinates either in a Google Maps "q=loc:" link inside free text or in the latitude
 * and longitude type attributes of a message, and returns null rather than throwing on missing or
 * non-numeric input. Detecting and parsing text share the companion regex constants, so a change
 * to one pattern affects both.
 */
package com.fenlelia.messaging.core.location.data.usecase

import com.google.android.gms.maps.model.LatLng
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import timber.log.Timber

internal class MessagingLatLngUtil : LatLngUtil {

    override fun extractGoogleMapsLatLng(message: String): LatLng? {
        if (hasGoogleMapLatLng(message)) {
            val latLngStringList = message.split(GOOGLE_MAP_ROOT_REGEX.toRegex()).dropLastWhile { it.isEmpty() }

            if (latLngStringList.size > 1) {
                // Only the leading "lat,lng" text is parsed, so any text following the longitude
                // is ignored: "41.38,2.17 x" yields 41.38, 2.17.
                val latLngText = "^$LAT_LNG_LITERAL_REGEX".toRegex().find(latLngStringList[1])?.value ?: latLngStringList[1]
                val latLogString = latLngText.split(COMA_LITERAL.toRegex()).dropLastWhile { it.isEmpty() }
                if (latLogString.size > 1) {
                    return try {
                        val latitudeAsDouble = latLogString[0].toDouble()
                        val longitudeAsDouble = latLogString[1].toDouble()
                        LatLng(latitudeAsDouble, longitudeAsDouble)
                    } catch (exception: NumberFormatException) {
                        Timber.tag("MESSAGING_TAG").e(exception, "extractGoogleMapsLatLng(..) latLogString: %s", *latLogString.toTypedArray())
                        null
                    }
                }
            }
        }
        return null
    }

    override fun extractGoogleMapsLatLng(message: Message): LatLng? {
        val messageTypeAttributes = message.typeAttributes ?: return null
        // Both keys must be present; a message with only one of them yields null.
        if (listOf("latitude", "longitude").all { messageTypeAttributes.keys.contains(it) }) {
            return try {
                val latitudeAsDouble = messageTypeAttributes["latitude"]!!.toDouble()
                val longitudeAsDouble = messageTypeAttributes["longitude"]!!.toDouble()
                LatLng(latitudeAsDouble, longitudeAsDouble)
            } catch (exception: NumberFormatException) {
                Timber.tag("MESSAGING_TAG").e(exception, "extractGoogleMapsLatLng... messageTypeAttributes: %s", message.typeAttributes)
                null
            }
        }

        return null
    }

    override fun hasGoogleMapLatLng(message: String): Boolean {
        var hasMapsLatLng = false
        if (message.isNotEmpty()) {
            // The pattern must match the whole string and "." does not cross line breaks, so
            // newlines are removed first to let a link on any line match.
            val cleanedMessage = message.replace("\n".toRegex(), "")

            if (cleanedMessage.matches(GOOGLE_MAPS_LINK_REGEX.toRegex())) {
                hasMapsLatLng = true
            }
        }
        return hasMapsLatLng
    }

    /**
     * Title and address come from the "name" and "address" attributes; a null message or null
     * attributes give null.
     */
    override fun extractTitleFromMessage(message: Message?): String? {
        return message?.typeAttributes?.get("name")
    }

    override fun extractAddressFromMessage(message: Message?): String? {
        return message?.typeAttributes?.get("address")
    }

    companion object {
        private const val GOOGLE_MAP_ROOT_REGEX = "(https?)://maps\\.google\\.com/maps\\?q=loc:"
        private const val COMA_LITERAL = ","
        /**
         * Optional minus sign, digits, then an optional fraction; a plus sign or an exponent does
         * not match.
         */
        private const val ONE_NUMBER = "(-)?\\d+(\\.\\d+)?"
        /**
         * No space is allowed around the comma, so "loc:41.38, 2.17" is not detected.
         */
        private const val LAT_LNG_LITERAL_REGEX = "$ONE_NUMBER$COMA_LITERAL$ONE_NUMBER"
        private const val GOOGLE_MAPS_LINK_REGEX = ".*$GOOGLE_MAP_ROOT_REGEX$LAT_LNG_LITERAL_REGEX.*"
    }
}
