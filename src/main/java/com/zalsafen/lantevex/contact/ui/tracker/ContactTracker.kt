/*
 * Wraps a TaggingPlanTracker for tracking the contact form screen.
 */
package com.zalsafen.lantevex.contact.ui.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker

class ContactTracker(private val tracker: TaggingPlanTracker) {

    fun trackContactFormViewed() {
    }
}
