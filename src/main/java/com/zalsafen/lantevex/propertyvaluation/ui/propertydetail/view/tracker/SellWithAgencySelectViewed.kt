/*
 * Screen-view tracking for the agency property-selection step, sending only the page type and
 * location levels.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.tracker

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen

/**
 * The page comes from the caller, so this one view can be reported under different pages.
 */
internal class SellWithAgencySelectViewed(
    locationLevelsTracking: Map<String, String>,
    page: Page
) : Screen(
    "Mandates Agency Select Property Viewed",
    page,
    Channel.MANDATES_AGENCY,
    arrayOf(
        "page_type" to PageType.MANDATES_AGENCY.toString(),
        "properties" to locationLevelsTracking
    )
)
