/*
 * Jumps the shared favourites map screen can make, the same four as the map navigator: contact
 * form, phone call, property detail, external contact URL.
 */
package com.zalsafen.lantevex.navigation.favorites

import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface FavoritesSharedMapNavigator {

    fun goToContactActivity(input: ContactArguments)

    fun goToCallPhone(phone: String)

    fun goToPropertySingleDetail(key: PropertyKeyPresentationModel)

    fun goToExternalUrlContact(url: String)
}
