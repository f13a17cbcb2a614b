/*
 * Jumps the favourites map screen can make: a contact form, a phone call, a single property's
 * detail, or an external contact URL.
 */
package com.zalsafen.lantevex.navigation.favorites

import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface FavoritesMapNavigator {

    fun goToContactActivity(input: ContactArguments)

    fun goToCallPhone(phone: String)

    fun goToPropertySingleDetail(key: PropertyKeyPresentationModel)

    fun goToExternalUrlContact(url: String)
}
