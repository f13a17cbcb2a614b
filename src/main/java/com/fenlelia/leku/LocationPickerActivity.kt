/*
 * Activity that reads its start point, address locale and panel style from extras written by its
 * Builder, using the key constants the two share in the companion. It shows a map with a marker
 * that follows the camera's centre. Each time the camera stops, the centre is geocoded off the
 * main thread into the address shown in the bottom panel. The accept button returns the centre and
 * that address with RESULT_OK and then closes the activity.
 */
package com.fenlelia.leku

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberUpdatedMarkerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Lets the user place a point on a map. The map opens at the location the builder gives (or at
 * its default); the confirm button returns the camera's centre as "latitude" and "longitude" with
 * its street address as "location_address", resolved in the search zone's locale.
 */
class LocationPickerActivity : ComponentActivity() {

    /**
     * Everything the UI needs is read from the intent once, here, and passed into the composable.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Builder writes latitude and longitude together or not at all, so a missing pair
        // opens at the defaults.
        val start = LatLng(
            intent.getDoubleExtra(LATITUDE, DEFAULT_LATITUDE),
            intent.getDoubleExtra(LONGITUDE, DEFAULT_LONGITUDE),
        )
        // A zone such as "es_ES" becomes the language tag "es-ES"; with no zone, the device's
        // default locale is used.
        val locale = intent.getStringExtra(SEARCH_ZONE)?.let { Locale.forLanguageTag(it.replace('_', '-')) }
            ?: Locale.getDefault()
        // Defaults to false, which gives the see-through panel.
        val solidBottom = intent.getBooleanExtra(SOLID_BOTTOM_COLOR, false)
        setContent {
            RETheme {
                PickerContent(start, locale, solidBottom)
            }
        }
    }

    @Composable
    private fun PickerContent(start: LatLng, locale: Locale, solidBottom: Boolean) {
        // This initial position is applied only when the state is first remembered, so
        // recomposition never moves the camera back.
        val cameraPositionState = rememberCameraPositionState {
            position = CameraPosition.fromLatLngZoom(start, DEFAULT_ZOOM)
        }
        // Reading the position here makes the content recompose as the camera moves, so the
        // marker, the effect keys and the button's point all follow the centre.
        val target = cameraPositionState.position.target
        // Stays empty until the first lookup finishes, and again whenever a lookup yields nothing.
        var address by remember { mutableStateOf("") }
        // The address follows the camera once it stops moving.
        LaunchedEffect(target, cameraPositionState.isMoving) {
            // A change of keys cancels the running effect, so a lookup for an earlier centre can't
            // overwrite a newer one; while the camera moves, nothing is looked up.
            if (!cameraPositionState.isMoving) {
                address = resolveAddress(target, locale)
            }
        }
        Box(modifier = Modifier.fillMaxSize()) {
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPositionState,
            ) {
                // The updated marker state moves the pin to the current centre on each
                // recomposition.
                Marker(state = rememberUpdatedMarkerState(position = target))
            }
            // The panel overlays the bottom of the map; at 0.8 alpha the map shows through it
            // unless a solid colour was requested.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(
                        if (solidBottom) RETheme.colors.colorSurface else RETheme.colors.colorSurface.copy(alpha = 0.8f)
                    )
                    .padding(16.dp),
            ) {
                Text(
                    text = address,
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.body,
                )
                // A press while the camera moves, or before the lookup ends, returns the address
                // shown at that moment, which may be empty.
                LantevexButtons.FilledLargeButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    text = stringResource(R.string.accept),
                    onClick = { returnLocation(target, address) },
                )
            }
        }
    }

    /**
     * The synchronous getFromLocation is deprecated on newer API levels, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private suspend fun resolveAddress(point: LatLng, locale: Locale): String = withContext(Dispatchers.IO) {
        // On a device without a geocoder backend, the address is empty.
        if (!Geocoder.isPresent()) return@withContext ""
        // Asks for at most one result; a thrown error, a null list, an empty list or a missing
        // first line all end as "".
        runCatching {
            Geocoder(this@LocationPickerActivity, locale)
                .getFromLocation(point.latitude, point.longitude, 1)
                ?.firstOrNull()
                ?.getAddressLine(0)
        }.getOrNull().orEmpty()
    }

    /**
     * The same latitude and longitude keys serve for input and result, both as doubles.
     */
    private fun returnLocation(point: LatLng, address: String) {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra(LATITUDE, point.latitude)
                putExtra(LONGITUDE, point.longitude)
                putExtra(LOCATION_ADDRESS, address)
            }
        )
        // Closing here delivers the result to the launching screen.
        finish()
    }

    /**
     * Builds the intent that opens the picker.
     */
    class Builder(private val context: Context) {
        /**
         * Null until withLocation is called; build then leaves both extras out so the activity's
         * defaults apply.
         */
        private var latitude: Double? = null
        private var longitude: Double? = null
        private var searchZone: String? = null
        private var solidBottomColor = false

        /** Where the map opens. */
        fun withLocation(latitude: Double, longitude: Double) = apply {
            this.latitude = latitude
            this.longitude = longitude
        }

        /** The locale (e.g. "es_ES") whose addresses are shown. */
        fun withSearchZone(zone: String) = apply { searchZone = zone }

        /** Draws the bottom panel opaque instead of see-through. */
        fun withSolidBottomColor() = apply { solidBottomColor = true }

        /**
         * Only values that were set are written, except the panel flag, which is always written.
         */
        fun build(): Intent = Intent(context, LocationPickerActivity::class.java).apply {
            latitude?.let { putExtra(LATITUDE, it) }
            longitude?.let { putExtra(LONGITUDE, it) }
            searchZone?.let { putExtra(SEARCH_ZONE, it) }
            putExtra(SOLID_BOTTOM_COLOR, solidBottomColor)
        }
    }

    companion object {
        /**
         * LATITUDE, LONGITUDE and LOCATION_ADDRESS are public so callers can read the result; the
         * input-only keys stay private.
         */
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
        const val LOCATION_ADDRESS = "location_address"
        private const val SEARCH_ZONE = "search_zone"
        private const val SOLID_BOTTOM_COLOR = "solid_bottom_color"
        /**
         * The start point used when the intent carries no location.
         */
        private const val DEFAULT_LATITUDE = 40.421051025390625
        private const val DEFAULT_LONGITUDE = -3.7028086185455322
        /**
         * The zoom level the map opens at.
         */
        private const val DEFAULT_ZOOM = 15f
    }
}
