/*
 * Lists the one-off navigation requests the news feed view model emits for the screen to act on.
 * The two objects carry no data. Each data class wraps the argument the destination needs: a
 * property key for the detail, share text for sharing, or favorite assignation arguments.
 */
package com.fenlelia.lantevex.newsfeed.presentation.viewmodel

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

sealed class NewsFeedSideEffect {
    data object NavigateToResultList : NewsFeedSideEffect()
    data object NavigateToNewSearch : NewsFeedSideEffect()
    data class NavigateToDetail(val propertyKeyViewModel: PropertyKeyPresentationModel) : NewsFeedSideEffect()
    data class NavigateToPropertyShare(val shareArgument: ShareArgument) : NewsFeedSideEffect()
    data class NavigateToFavorites(val favoriteArguments: FavoriteAssignationArguments) : NewsFeedSideEffect()
}
