/*
 * Builds the result-viewed screen for the sell-with-agency flow when no location levels exist.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.tracker

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen

/**
 * Unlike the with-geos agency screen, it sends no agencies, because its only caller has none to
 * pass.
 */
class SellWithAgencyResultWithoutGeosViewed(
    locationLevelsTracking: Map<String, String?>,
    page: Page
) : Screen(
    name = "Mandates Agency Result Viewed",
    pageName = page,
    channel = Channel.MANDATES_AGENCY,
    extraProperties = arrayOf(
        "page_type" to PageType.MANDATES_AGENCY.toString(),
        "properties" to locationLevelsTracking
    )
)
