package com.fenlelia.messaging.core.location.data.usecase

import android.content.Intent
import androidx.core.content.IntentCompat
import com.fenlelia.messaging.core.location.ui.model.Location

/**
 * Reads the location that the location screen returned (under "LOCATION_DATA"); null when the
 * result holds none.
 */
open class LocationExtractor {

    open fun execute(intent: Intent?): Location? =
        intent?.let { IntentCompat.getParcelableExtra(it, LOCATION_DATA, Location::class.java) }

    private companion object {
        const val LOCATION_DATA = "LOCATION_DATA"
    }
}
