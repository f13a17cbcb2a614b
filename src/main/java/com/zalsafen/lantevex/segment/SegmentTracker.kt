/*
 * Turns each tagging-plan model into a FenleliaAnalytics tracking event and forwards it. Screens
 * and forms put their page or form name property first, and screens also add a channel, before
 * their extra properties. Every other event type sends only its extra properties. In all cases
 * toMapNotNull drops null-valued pairs, and the name and version are copied unchanged from the
 * model.
 */
package com.zalsafen.lantevex.segment

import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.track.DebugTrackingEvent
import com.fenlelia.android.analytics.track.TrackingEvent
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.Form
import com.zalsafen.lantevex.tracking.model.Screen

internal class SegmentTracker(private val fenleliaAnalytics: FenleliaAnalytics) :
    TaggingPlanTracker {

    override fun track(screen: Screen) {
        // Map addition lets an extra property replace pageName or channel when the keys collide,
        // because the right-hand map wins.
        fenleliaAnalytics.trackEvent(
            trackingEvent = TrackingEvent(
                name = screen.name,
                properties = mapOf(
                    screen.pageName.toTrackingProperty(),
                    "channel" to screen.channel.rawValue
                ) + screen.extraProperties.toMapNotNull(),
                version = screen.version
            )
        )
    }

    override fun track(form: Form) {
        fenleliaAnalytics.trackEvent(
            trackingEvent = TrackingEvent(
                name = form.name,
                properties = mapOf(form.formName.toTrackingProperty()) + form.extraProperties.toMapNotNull(),
                version = form.version
            )
        )
    }

    override fun track(event: Event) {
        fenleliaAnalytics.trackEvent(
            trackingEvent = TrackingEvent(
                name = event.name,
                properties = event.extraProperties.toMapNotNull(),
                version = event.version
            )
        )
    }

    override fun track(event: EventUser) {
        fenleliaAnalytics.trackEvent(
            trackingEvent = TrackingEvent(
                name = event.name,
                properties = event.extraProperties.toMapNotNull(),
                version = event.version
            )
        )
    }

    override fun track(event: Event.SignedOut) {
        fenleliaAnalytics.trackEvent(
            trackingEvent = TrackingEvent(
                name = event.name,
                properties = event.extraProperties.toMapNotNull(),
                version = event.version
            )
        )
    }

    /**
     * Debug events pass straight through, without the null filtering used above.
     */
    override fun trackDebugEvent(event: DebugTrackingEvent) {
        fenleliaAnalytics.trackDebugEvent(debugTrackingEvent = event)
    }

    /**
     * Ending a session is delegated entirely to the client's reset, because this tracker keeps no
     * state of its own.
     */
    override fun sessionEnded() {
        fenleliaAnalytics.reset()
    }
}
