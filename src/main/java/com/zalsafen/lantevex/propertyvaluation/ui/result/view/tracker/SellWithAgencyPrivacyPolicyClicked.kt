/*
 * Defines the fixed privacy-link event for the sell-with-agency flow.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.tracker

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * Same name as PrivacyPolicyClicked, but with a different label and MANDATES_AGENCY channel and
 * page type. Unlike that event, it has no position property.
 */
object SellWithAgencyPrivacyPolicyClicked : Event(
    name = "Privacy Link Clicked",
    extraProperties = arrayOf(
        "label" to "mandates_agency_privacy_link",
        "channel" to Channel.MANDATES_AGENCY.toString().lowercase(),
        "page_type" to PageType.MANDATES_AGENCY.toString()
    )
)
