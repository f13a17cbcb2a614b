/*
 * Builds the result-viewed screen for the sell-with-agency flow when location levels exist. It
 * mirrors the valuation-tool screen's request properties and adds the agencies list.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.tracker

import com.zalsafen.lantevex.propertyvaluationbase.domain.model.PropertyValuationRequestDomainModel
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen
import java.util.Locale

/**
 * agencies comes after two defaulted parameters. Callers that skip priceMin and priceMax must
 * therefore pass it by name, as the tracker does.
 */
class SellWithAgencyResultWithGeosViewed(
    locationLevelsTracking: Map<String, String?>,
    propertyValuationRequestDomainModel: PropertyValuationRequestDomainModel,
    page: Page,
    priceMin: String = "",
    priceMax: String = "",
    agencies: List<String>,
) : Screen(
    name = "Mandates Agency Result Viewed",
    pageName = page,
    channel = Channel.MANDATES_AGENCY,
    extraProperties = arrayOf(
        "page_type" to PageType.MANDATES_AGENCY.toString(),
        "properties" to locationLevelsTracking,
        "bathrooms" to propertyValuationRequestDomainModel.bathrooms,
        "features" to propertyValuationRequestDomainModel.featuresTracking,
        "mts2" to propertyValuationRequestDomainModel.surface,
        "property_sub" to propertyValuationRequestDomainModel.propertyType.uppercase(Locale.ROOT),
        "rooms" to propertyValuationRequestDomainModel.rooms,
        "price_min" to priceMin,
        "price_max" to priceMax,
        "agencies" to agencies
    )
)
