package com.zalsafen.lantevex.navigation.property

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

/**
 * Navigation from the recommended properties: the detail, share, favourite assignation and login
 * screens. PropertyRecommendationsInstalledNavigator starts them from its activity.
 */
interface PropertyRecommendationsNavigator {
    fun goToDetail(propertyKey: PropertyKeyPresentationModel?)
    fun goToShare(shareArgument: ShareArgument)
    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments)
    fun goToRecommendedAdFavoriteAssignation(arguments: FavoriteAssignationArguments)
    fun goToLoginScreen(initialFragmentType: InitialFragmentType)
}
