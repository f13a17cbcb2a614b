package com.fenlelia.android.analytics.adjust

import com.fenlelia.android.analytics.FenleliaAnalytics
import com.adjust.sdk.AdjustAttribution

/**
 * Defines the behaviour of tracking install attribution events received from Adjust.
 */
interface AdjustConversionTracker {
    /**
     * Called from Adjust's attribution-changed listener, so it may run each time attribution
     * changes.
     */
    fun sendInstallAttributedEvent(analytics: FenleliaAnalytics, attributionData: AdjustAttribution)

    /**
     * NoOp, does not send any Adjust conversion event.
     */
    object NoOp : AdjustConversionTracker {
        override fun sendInstallAttributedEvent(analytics: FenleliaAnalytics, attributionData: AdjustAttribution) {
            // NoOp
        }
    }
}
