package com.fenlelia.messaging.core.location.data.usecase

import android.content.Intent
import com.fenlelia.messaging.core.location.ui.model.Location

/**
 * The location that LocationActivity returns in its result intent; null when the intent holds
 * none.
 */
open class LocationExtractor {

    @Suppress("DEPRECATION")
    open fun execute(intent: Intent?): Location? = intent?.extras?.getParcelable(LOCATION_DATA)

    private companion object {
        // The key LocationActivity puts the chosen location under.
        const val LOCATION_DATA = "LOCATION_DATA"
    }
}
