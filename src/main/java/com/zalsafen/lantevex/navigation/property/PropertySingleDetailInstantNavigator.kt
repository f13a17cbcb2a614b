/*
 * Declares three exits: to a property's single detail, to instant message search, or to a Play
 * Store prompt.
 */
package com.zalsafen.lantevex.navigation.property

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface PropertySingleDetailInstantNavigator {

    fun goToSingleDetail(propertyKey: PropertyKeyPresentationModel)

    fun goToInstantMessageSearch()

    fun goToPlaystorePrompt()


}
