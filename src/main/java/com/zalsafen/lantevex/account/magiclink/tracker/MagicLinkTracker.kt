/*
 * Wraps a TaggingPlanTracker so callers can report magic-link form outcomes without building
 * EventMagicLink events themselves.
 */
package com.zalsafen.lantevex.account.magiclink.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.account.magiclink.EventMagicLink

class MagicLinkTracker(private val tracker: TaggingPlanTracker) {

    fun trackMagicLinkFormSuccess() {
        tracker.track(EventMagicLink.MagicLinkFormSuccess)
    }

    /**
     * The reason goes unchanged into a new MagicLinkFormError event.
     */
    fun trackMagicLinkFormError(reason: EventMagicLink.MagicLinkFormError.ErrorReason) {
        tracker.track(EventMagicLink.MagicLinkFormError(reason))
    }
}
