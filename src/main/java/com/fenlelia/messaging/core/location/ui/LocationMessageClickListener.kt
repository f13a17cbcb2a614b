/*
 * Opens a tapped location message in the map app. onMessageClicked checks the message with the
 * validator and takes its coordinates and title from LatLngUtil. It then builds a geo URI in an
 * ACTION_VIEW intent limited to MAP_PACKAGE and passes it to IntentOpener. It returns true only
 * once the intent has been handed off.
 */
package com.fenlelia.messaging.core.location.ui

import android.content.Intent
import android.net.Uri
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.location.data.usecase.LatLngUtil
import java.util.Locale

const val MAP_PACKAGE = "com.google.android.apps.maps"
const val GEO_URI = "geo:0,0?q=%f,%f(%s)"

open class LocationMessageClickListener(
    private val locationMessageValidator: LocationMessageValidator,
    private val latLngUtil: LatLngUtil,
    private val intentOpener: IntentOpener,
) : MessageClickListener {

    override fun <T : Message> onMessageClicked(message: T): Boolean {
        if (!locationMessageValidator.isValid(message)) return false

        val point = latLngUtil.extractGoogleMapsLatLng(message) ?: return false
        val title = latLngUtil.extractTitleFromMessage(message)

        // Coordinates must use a dot as decimal separator in the geo URI
        val uri = String.format(Locale.US, GEO_URI, point.latitude, point.longitude, Uri.encode(title))
        // For example, latitude 48.5, longitude 2.25 and title "A B" give
        // "geo:0,0?q=48.500000,2.250000(A%20B)".
        val gmmIntentUri = Uri.parse(uri)
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage(MAP_PACKAGE)

        intentOpener.openIntent(mapIntent)
        return true
    }

    /**
     * The variant without a message never handles the click.
     */
    override fun onMessageClicked(): Boolean {
        return false
    }

    /**
     * Launching is supplied from outside, so this class holds no Context.
     */
    interface IntentOpener {
        fun openIntent(intent: Intent)
    }
}
