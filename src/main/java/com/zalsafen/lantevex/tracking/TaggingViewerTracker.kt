/*
 * Forwards every screen, form, event, debug event, session end and user attribute set to the
 * TaggingViewer library. Before each call, the model's extra properties are flattened into a
 * String-to-String map. Screens and forms both go through tagScreen and also carry a property
 * built from their page or form name. All event types go through tagEvent. User attributes are
 * keyed by attribute key, and a userId entry is always added last.
 */
package com.zalsafen.lantevex.tracking

import com.fenlelia.android.analytics.track.DebugTrackingEvent
import com.oblera.android.taggingviewer.TaggingViewer
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.Form
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.UserAttribute

class TaggingViewerTracker : TaggingPlanTracker, AttributeTracker {

    override fun track(screen: Screen) {
        // The name property is added after the extra properties, so if both use the same key, the
        // name property wins.
        TaggingViewer.tagScreen(
            screen.name,
            screen.extraProperties.toStringMap() +
                    screen.pageName.toTrackingProperty()
        )
    }

    override fun track(form: Form) {
        // Forms are shown in the viewer as screens, not as events.
        TaggingViewer.tagScreen(
            form.name,
            form.extraProperties.toStringMap() +
                    form.formName.toTrackingProperty()
        )
    }

    override fun track(event: Event) {
        TaggingViewer.tagEvent(
            event.name,
            event.extraProperties.toStringMap()
        )
    }

    override fun track(event: EventUser) {
        TaggingViewer.tagEvent(
            event.name,
            event.extraProperties.toStringMap()
        )
    }

    override fun track(event: Event.SignedOut) {
        TaggingViewer.tagEvent(
            event.name,
            event.extraProperties.toStringMap()
        )
    }

    override fun trackDebugEvent(event: DebugTrackingEvent) {
        // Debug events are named by their message and carry no properties.
        TaggingViewer.tagEvent(event.debugEventInfo)
    }

    override fun sessionEnded() {
        TaggingViewer.tagEvent("Session Ended")
    }

    override fun track(userId: String, userEmail: String?, attributes: List<UserAttribute>?) {
        // A null attribute list gives an empty map, and with duplicate keys the last attribute
        // wins, because the file-level mapValues builds the map with associate.
        val attributeMap = attributes?.mapValues { it.value.toString() } ?: emptyMap()

        // userId is added last, so it replaces any attribute whose key is "userId"; userEmail is
        // not sent to the viewer.
        TaggingViewer.tagUserAttribute(
            "Send User Attributes",
            attributeMap + ("userId" to userId)
        )
    }
}
