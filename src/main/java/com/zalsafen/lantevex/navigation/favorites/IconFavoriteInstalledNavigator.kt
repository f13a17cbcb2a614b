/*
 * Lets the installed favourite icon open the new-assignation flow or request login, tagging the
 * login with a request code so its result can be matched.
 */
package com.zalsafen.lantevex.navigation.favorites

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType

interface IconFavoriteInstalledNavigator {
    fun showFavoritesNewAssignation(arguments: FavoriteAssignationArguments)
    fun showLoginForResult(requestCode: Int, initialFragmentType: InitialFragmentType)
}
