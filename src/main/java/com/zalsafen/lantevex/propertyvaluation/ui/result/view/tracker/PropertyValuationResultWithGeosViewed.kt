/*
 * Builds the result-viewed screen for the valuation-tool flow when location levels exist. It
 * copies the request's rooms, bathrooms, surface, features and property type into tracking
 * properties.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.tracker

import com.zalsafen.lantevex.propertyvaluationbase.domain.model.PropertyValuationRequestDomainModel
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen
import java.util.Locale

/**
 * priceMin and priceMax default to empty strings. The tracker never passes them, so they are
 * always sent empty from that caller. Unlike the events, channel is passed as the enum rather than
 * as a lowercased string.
 */
class PropertyValuationResultWithGeosViewed(
    locationLevelsTracking: Map<String, String?>,
    propertyValuationRequestDomainModel: PropertyValuationRequestDomainModel,
    page: Page,
    priceMin: String = "",
    priceMax: String = ""
) : Screen(
    name = "Property Valuation Result Viewed",
    pageName = page,
    channel = Channel.PROPERTY_VALUATION,
    extraProperties = arrayOf(
        "page_type" to PageType.PROPERTY_VALUATION_SELL.toString(),
        "properties" to locationLevelsTracking,
        "bathrooms" to propertyValuationRequestDomainModel.bathrooms,
        "features" to propertyValuationRequestDomainModel.featuresTracking,
        "mts2" to propertyValuationRequestDomainModel.surface,
        "property_sub" to propertyValuationRequestDomainModel.propertyType.uppercase(Locale.ROOT),
        "rooms" to propertyValuationRequestDomainModel.rooms,
        "price_min" to priceMin,
        "price_max" to priceMax
    )
)
