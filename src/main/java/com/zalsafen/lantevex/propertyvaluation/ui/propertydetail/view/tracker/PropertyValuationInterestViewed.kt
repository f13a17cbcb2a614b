/*
 * Screen view for the interest step of the valuation tool, sent on the PROPERTY_VALUATION_INTEREST
 * page. Besides the page type and location levels, it reports bathrooms, rooms, surface as mts2,
 * the upper-cased property type, and the features as a list of their chips' tracking names.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.tracker

import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.ValuationInfoUiModel
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen

/**
 * property_sub is propertyType.value's toString() in upper case.
 */
class PropertyValuationInterestViewed(
    locationLevelsTracking: Map<String, String>,
    valuationInfoUiModel: ValuationInfoUiModel
) :
    Screen(
        name = "Property Valuation Configuration Viewed",
        extraProperties = arrayOf(
            "page_type" to PageType.PROPERTY_VALUATION.toString(),
            "properties" to locationLevelsTracking,
            //Extra Properties
            "bathrooms" to valuationInfoUiModel.bathrooms.value,
            "features" to valuationInfoUiModel.features.map {
                /**
                 * Each feature contributes its chip's tracking name, and an empty features list
                 * sends an empty list.
                 */
                it.chipValue.trackingName
            },
            "mts2" to valuationInfoUiModel.surface.value,
            "property_sub" to valuationInfoUiModel.propertyType.value.toString().uppercase(),
            "rooms" to valuationInfoUiModel.rooms.value
        ),
        pageName = Page.PROPERTY_VALUATION_INTEREST,
        channel = Channel.PROPERTY_VALUATION
    )
