package com.fenlelia.android.analytics.config

import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.track.TrackingEvent

/** Told of each event after it has been sent. */
interface OnEventSentListener {
    fun onEventSent(analytics: FenleliaAnalytics, trackingEvent: TrackingEvent)
}
