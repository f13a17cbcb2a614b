/*
 * Declares one navigation action that opens favorites assignation with the given arguments.
 */
package com.zalsafen.lantevex.navigation.favorites

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments

interface ConfirmRemoveFavoriteNavigator {

    fun showFavoritesAssignation(arguments: FavoriteAssignationArguments)
}
