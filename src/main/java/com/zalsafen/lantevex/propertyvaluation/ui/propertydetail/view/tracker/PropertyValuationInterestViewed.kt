package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.tracker

import com.fenlelia.propertyvaluation.ui.components.model.PropertyCharacteristicsType
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.ValuationInfoUiModel
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.ui.components.screens.FeaturesChipModel
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen

/**
 * Both casts run while the event is being constructed. If a feature's chipValue is not a
 * FeaturesChipModel, or propertyType.value is not a PropertyCharacteristicsType, a
 * ClassCastException is thrown before anything is tracked. property_sub is that value's toString()
 * in upper case.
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
                (it.chipValue as FeaturesChipModel).trackingName
            },
            "mts2" to valuationInfoUiModel.surface.value,
            "property_sub" to (valuationInfoUiModel.propertyType.value as PropertyCharacteristicsType).toString().uppercase(),
            "rooms" to valuationInfoUiModel.rooms.value
        ),
        pageName = Page.PROPERTY_VALUATION_INTEREST,
        channel = Channel.PROPERTY_VALUATION
    )
