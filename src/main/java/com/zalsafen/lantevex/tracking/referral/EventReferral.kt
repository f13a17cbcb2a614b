/*
 * Defines referral tracking events as fixed singleton Event subclasses, each passing a constant
 * label and key-value properties to Event through the spread vararg.
 */
package com.zalsafen.lantevex.tracking.referral

import com.zalsafen.lantevex.tracking.model.Event

sealed class EventReferral(
    label: String,
    vararg properties: Pair<String, Any>
) : Event(label, *properties) {

    data object ReferralViewed : EventReferral(
        label = "Referral Project Viewed",
        "page_name" to "referral_landing",
        "page_type" to "landing",
        "channel" to "referral_project"
    )

    /**
     * Sends a "label" property key where the viewed event sends page_name.
     */
    data object ReferralButtonClicked : EventReferral(
        label = "Add Referral Clicked",
        "label" to "add_referral",
        "page_type" to "landing",
        "channel" to "referral_project"
    )
}
