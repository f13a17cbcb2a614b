/*
 * Declares five navigation calls: sharing with a ShareArgument, a map by list name, a detail by
 * property key, assessment and home.
 */
package com.zalsafen.lantevex.navigation.favorites

import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface FavoritesSharedListNavigator {
    fun goToShare(shareArgument: ShareArgument)
    fun goToSharedFavoritesMap(listName: String)
    fun goToSharedFavoriteDetail(propertyKey: PropertyKeyPresentationModel)
    fun goToPropertyAssessment()
    fun goToHome()
}
