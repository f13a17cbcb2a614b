/*
 * Tracking contract for screens, forms, events, user events, sign-outs and session end, plus the
 * inherited debug events. EventTracker implements it by forwarding each call to every tracker in
 * its list.
 */
package com.zalsafen.lantevex.tracking

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.Form
import com.zalsafen.lantevex.tracking.model.Screen

interface TaggingPlanTracker : DebugTaggingPlanTracker {
    fun track(screen: Screen)
    fun track(form: Form)
    fun track(event: Event)
    fun track(event: EventUser)
    fun track(event: Event.SignedOut)
    fun sessionEnded()
}
