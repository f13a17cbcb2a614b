/*
 * Screen-view tag for the sell-with-agency landing. It is sent for every search-view load whose
 * source is not exactly "ValuationTool", and is filed under the mandates-agency page and channel.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen

class SellWithAgencyLandingViewed : Screen(
    name = "Mandates Agency Landing Viewed",
    pageName = Page.MANDATES_AGENCY_LANDING,
    channel = Channel.MANDATES_AGENCY,
    extraProperties = arrayOf("page_type" to PageType.MANDATES_AGENCY.toString())
)
