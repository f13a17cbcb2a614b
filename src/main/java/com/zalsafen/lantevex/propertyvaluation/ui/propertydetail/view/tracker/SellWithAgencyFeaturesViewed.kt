/*
 * Features screen view for the sell-with-agency flow. It sends the MANDATES_AGENCY page type and
 * channel, the location levels under "properties", and the caller's page, which the tracker sets
 * to MANDATES_AGENCY_PROPERTY_FEATURES.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.tracker

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen

class SellWithAgencyFeaturesViewed(
    locationLevelsTracking: Map<String, String>,
    page: Page
) :
    Screen(
        name = "Mandates Agency Property Features Viewed",
        extraProperties = arrayOf(
            "page_type" to PageType.MANDATES_AGENCY.toString(),
            "properties" to locationLevelsTracking
        ),
        pageName = page,
        channel = Channel.MANDATES_AGENCY
    )
