/*
 * Implements PropertySingleDetailNavigator by converting the view-layer key into a
 * PropertyKeyPresentationModel and starting single-detail navigation from the held Activity.
 */
package com.zalsafen.lantevex.property.ui.navigator

import android.app.Activity
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

class PropertySingleDetailNavigatorImpl(
    private val activity: Activity,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation
) : PropertySingleDetailNavigator {
    override fun goToSingleDetail(propertyKey: PropertyKeyViewModel) {
        // The offer type is rebuilt by passing its trackingName to OfferType.fromTrackingName from
        // the imported enum, while propertyId is copied as is.
        propertySingleDetailNavigation.startFrom(
            activity,
            PropertyKeyPresentationModel(propertyKey.propertyId, OfferType.fromTrackingName(propertyKey.offerType.trackingName))
        )
    }
}
