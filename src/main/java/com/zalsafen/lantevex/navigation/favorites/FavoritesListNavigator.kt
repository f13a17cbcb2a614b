/*
 * Declares every destination the favorites list screen can go to, including share, contact,
 * assignation, search, map and property detail.
 */
package com.zalsafen.lantevex.navigation.favorites

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface FavoritesListNavigator {

    fun goToProperties()
    fun goToShare(shareArgument: ShareArgument)
    fun goToContactActivity(input: ContactArguments)
    fun goToFavoriteAssignation(arguments: FavoriteAssignationArguments)
    fun goToSearch()
    /**
     * External contact and phone calls take raw strings, a URL and a phone number, rather than
     * argument models.
     */
    fun goToExternalUrlContact(url: String)
    fun goToCallPhone(phone: String)
    fun goToFavoritesMap(listName: String)
    fun goToFavoritePropertyDetail(propertyKey: PropertyKeyPresentationModel)
}
