/*
 * Declares the destinations reachable from a suggested property: sharing, its detail, and two
 * favorites flows that both take FavoriteAssignationArguments, one for partial removal and one for
 * new assignment.
 */
package com.zalsafen.lantevex.navigation.suggested

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface SuggestedPropertyNavigator {

    fun goToShare(share: ShareArgument)

    fun goToPropertyDetail(propertyKeyPresentationModel: PropertyKeyPresentationModel)

    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments)

    fun goToNewFavoriteAssignation(arguments: FavoriteAssignationArguments)
}
