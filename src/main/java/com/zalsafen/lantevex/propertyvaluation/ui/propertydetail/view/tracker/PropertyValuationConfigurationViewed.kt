/*
 * Screen view for the valuation tool flow. It always reports the PROPERTY_VALUATION page type and
 * channel, the location levels map under "properties", and a page chosen by the caller.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.tracker

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen

class PropertyValuationConfigurationViewed(
    locationLevelsTracking: Map<String, String>,
    page : Page
) :
    Screen(
        name = "Property Valuation Configuration Viewed",
        extraProperties = arrayOf(
            "page_type" to PageType.PROPERTY_VALUATION.toString(),
            "properties" to locationLevelsTracking
        ),
        pageName = page,
        channel = Channel.PROPERTY_VALUATION
    )
