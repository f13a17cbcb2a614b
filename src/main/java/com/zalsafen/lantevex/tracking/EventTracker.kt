package com.zalsafen.lantevex.tracking

import com.fenlelia.android.analytics.track.DebugTrackingEvent
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.Form
import com.zalsafen.lantevex.tracking.model.Screen

/**
 * Tracks different type of events:
 *
 * - [Event] that makes possible to track the actions (simple and
 * reusable events that only need to be called with so).
 *
 * - [Event.SignedOut] which requires of the extra information if the user has logged out.
 *
 * - [Screen] views with the objective of knowing the screens visited
 *
 * - [Form] to track user actions to send some data that requires or do not require validation
 * (being the case that the form has fields which required validation i.e: Email)
 */
class EventTracker(private val trackers: List<TaggingPlanTracker>) : TaggingPlanTracker {
    /**
     * Every call is forwarded to each tracker in list order. With an empty list, every call does
     * nothing. If one tracker throws, the trackers after it miss that call.
     */
    override fun track(screen: Screen) {
        trackers.forEach { it.track(screen) }
    }

    override fun track(form: Form) {
        trackers.forEach { it.track(form) }
    }

    override fun track(event: Event) {
        trackers.forEach { it.track(event) }
    }

    override fun track(event: EventUser) {
        trackers.forEach { it.track(event) }
    }

    /**
     * This overload is chosen over track(Event) only when the argument's static type is
     * Event.SignedOut.
     */
    override fun track(event: Event.SignedOut) {
        trackers.forEach { it.track(event) }
    }

    override fun trackDebugEvent(event: DebugTrackingEvent) {
        trackers.forEach { it.trackDebugEvent(event) }
    }

    override fun sessionEnded() {
        trackers.forEach { it.sessionEnded() }
    }
}
