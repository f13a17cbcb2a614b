/*
 * Declares where navigation goes after contact: to login, where the property key and purchase type
 * default to null, or to suggested properties, which need both.
 */
package com.zalsafen.lantevex.navigation.contact

import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

interface ContactNavigator {

    fun goToLoginAfterContact(propertyKeyViewModel: PropertyKeyViewModel? = null, purchaseType: PurchaseType? = null)

    fun goToSuggestedProperties(propertyKeyViewModel: PropertyKeyViewModel, purchaseType: PurchaseType)
}
