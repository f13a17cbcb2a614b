/*
 * Screen-view tag for the valuation suggestion view, sent only when the source is exactly
 * "ValuationTool"; other sources get SellWithAgencySuggestViewed.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen

internal class PropertyValuationSuggestViewed : Screen(
    name = "Property Valuation Suggested Viewed",
    pageName = Page.PROPERTY_VALUATION_SUGGEST,
    channel = Channel.PROPERTY_VALUATION,
    extraProperties = arrayOf("page_type" to PageType.PROPERTY_VALUATION.toString())
)
