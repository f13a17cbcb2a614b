/*
 * Sends one magic-link event per call: a form success, a form error with the caller's reason, or
 * the user opening the email.
 */
package com.fenlelia.lantevex.account.presentation.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.account.magiclink.EventMagicLink

class MagicLinkTracker(
    private val tracker: TaggingPlanTracker,
) {

    fun trackMagicLinkFormSuccess() {
        tracker.track(EventMagicLink.MagicLinkFormSuccess)
    }

    fun trackMagicLinkFormError(reason: EventMagicLink.MagicLinkFormError.ErrorReason) {
        tracker.track(
            EventMagicLink.MagicLinkFormError(reason)
        )
    }

    fun trackOpenEmailMagicLink() {
        tracker.track(EventMagicLink.MagicLinkOpenEmail)
    }
}
