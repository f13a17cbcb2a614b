/*
 * Screen-view tag for the sell-with-agency suggestion view, sent when the suggest view loads with
 * any source other than "ValuationTool", under the mandates-agency channel.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen

class SellWithAgencySuggestViewed : Screen(
    name = "Mandates Agency Suggested Viewed",
    pageName = Page.MANDATES_AGENCY_SUGGEST,
    channel = Channel.MANDATES_AGENCY,
    extraProperties = arrayOf("page_type" to PageType.MANDATES_AGENCY.toString())
)
