package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.tracker

import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.ValuationInfoUiModel
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen

/**
 * Screen view for the agency-interest step. The pairs go to Screen as its extra properties. The
 * property type is sent uppercased, and features are sent as the list of their chip tracking
 * names.
 */
internal class SellWithAgencyInterestViewed(
    locationLevelsTracking: Map<String, String>,
    valuationInfoUiModel: ValuationInfoUiModel
) : Screen(
    "Mandates Agency Interest Viewed",
    Page.MANDATES_AGENCY_INTEREST,
    Channel.MANDATES_AGENCY,
    arrayOf(
        "page_type" to PageType.MANDATES_AGENCY.toString(),
        "properties" to locationLevelsTracking,
        "bathrooms" to valuationInfoUiModel.bathrooms.value,
        "features" to valuationInfoUiModel.features.map { it.chipValue.trackingName },
        "mts2" to valuationInfoUiModel.surface.value,
        "property_sub" to valuationInfoUiModel.propertyType.value.toString().uppercase(),
        "rooms" to valuationInfoUiModel.rooms.value
    )
)
