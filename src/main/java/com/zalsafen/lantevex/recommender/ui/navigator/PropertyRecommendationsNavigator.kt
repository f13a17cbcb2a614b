/*
 * Opens the single-property detail screen for a recommended property. goToDetail turns the
 * view-layer key into a presentation key and passes it, with the injected Context, to the detail
 * navigation.
 */
package com.zalsafen.lantevex.recommender.ui.navigator

import android.content.Context
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

class PropertyRecommendationsNavigator(
    private val context: Context,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation
) {

    fun goToDetail(propertyKey: PropertyKeyViewModel) {
        // The offer type is mapped by its tracking name, so this relies on the view-layer offer
        // type and the domain OfferType using the same tracking names.
        propertySingleDetailNavigation.startFrom(
            context,
            PropertyKeyPresentationModel(propertyKey.propertyId, OfferType.fromTrackingName(propertyKey.offerType.trackingName))
        )
    }
}
