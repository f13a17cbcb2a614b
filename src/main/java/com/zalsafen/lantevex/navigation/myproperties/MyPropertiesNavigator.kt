/*
 * Exits from the user's own listings: property detail by key, a new ad with or without draft,
 * editing by id, FAQs, insurance promo and online valuation.
 */
package com.zalsafen.lantevex.navigation.myproperties

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface MyPropertiesNavigator {

    fun goToPropertyDetail(propertyKey: PropertyKeyPresentationModel)
    fun goToInsertAdWithDraft()
    fun goToInsertAd()
    fun goToEditPropertyAd(propertyId: String)
    fun goToFAQs()
    fun goToInsurancePromo()
    fun goToOnlineValuation()
}
