/*
 * Builds the result-viewed screen for the valuation-tool flow when no location levels exist.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.tracker

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen

/**
 * It carries only the location map. Its page_type is PROPERTY_VALUATION, whereas the with-geos
 * screen uses PROPERTY_VALUATION_SELL.
 */
class PropertyValuationResultWithoutGeosViewed(
    locationLevelsTracking: Map<String, String?>,
    page: Page
) : Screen(
    name = "Property Valuation Result Viewed",
    pageName = page,
    channel = Channel.PROPERTY_VALUATION,
    extraProperties = arrayOf(
        "page_type" to PageType.PROPERTY_VALUATION.toString(),
        "properties" to locationLevelsTracking
    )
)
