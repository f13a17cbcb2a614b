/*
 * Builds per-ad product trackers, each backed by a Mushroom tracker named for its ad network and
 * tagged with the component and ad id. Both factory methods hand a lambda to provideTracker, so
 * the Mushroom tracker is created only when tracking is enabled.
 */
package com.renvivan.adplacementmanager.infrastructure.mushroom

import com.fenlelia.android.mushroom.Mushroom
import com.fenlelia.android.mushroom.Tracker
import com.renvivan.adplacementmanager.infrastructure.appnexus.placement.AppNexusPlacement

class MushroomTrackerProvider(
    private val isEnabled: Boolean = false,
) {
    /**
     * No-op fallback returned whenever tracking is off or the Mushroom call yields null.
     */
    private val disabledTracker = object : Tracker {
        override fun emit(event: String, data: Map<String, Any>) {
            // Do nothing
        }
    }

    /**
     * Unlike the Google variant, this also tags the placement's inventory code.
     */
    fun xandrProductTracker(adId: String, placement: AppNexusPlacement, component: String): XandrProductTracker {
        val tracker = provideTracker {
            Mushroom.tracker(
                "adit.android.xandr",
                mapOf(
                    "component" to component,
                    "id" to adId,
                    "placement" to placement.inventoryCode
                ),
            )
        }

        return XandrProductTracker(tracker)
    }

    fun googleAdSenseProductTracker(adId: String, component: String): GoogleAdSenseProductTracker {
        val tracker = provideTracker {
            Mushroom.tracker(
                "adit.android.google",
                mapOf(
                    "component" to component,
                    "id" to adId
                ),
            )
        }

        return GoogleAdSenseProductTracker(tracker)
    }

    /**
     * Gives back the lambda's tracker only when enabled and non-null, otherwise the no-op one, so
     * callers never receive null.
     */
    private fun provideTracker(provider: () -> Tracker?): Tracker {
        return if (isEnabled) provider.invoke() ?: disabledTracker
        else disabledTracker
    }
}
