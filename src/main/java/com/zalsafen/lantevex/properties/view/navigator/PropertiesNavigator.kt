/*
 * Declares navigation to a property's detail, with a promotion-banner click flag, and to my
 * demands.
 */
package com.zalsafen.lantevex.properties.view.navigator

import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

interface PropertiesNavigator {

    fun goToPropertyDetail(propertyKeyViewModel: PropertyKeyViewModel, clickedOnPromotionBanner: Boolean)

    fun goToMyDemands()
}
