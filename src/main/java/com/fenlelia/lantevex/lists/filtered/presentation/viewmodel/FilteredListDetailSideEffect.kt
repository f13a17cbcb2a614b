/*
 * Declares the one-shot effects that the filtered list detail screen emits: navigation targets, a
 * favourite icon tap and a list-updated signal. Data classes carry the arguments the receiver
 * needs, while the two data objects carry none.
 */
package com.fenlelia.lantevex.lists.filtered.presentation.viewmodel

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

sealed class FilteredListDetailSideEffect {
    data class NavigateToFavoriteAssignation(val arguments: FavoriteAssignationArguments) : FilteredListDetailSideEffect()
    data class NavigateToFavoriteDetail(val propertyKey: PropertyKeyPresentationModel) : FilteredListDetailSideEffect()
    /**
     * filterType is a plain String here, not a FilteredListDetailType value.
     */
    data class NavigateToNotContacted(val filterType: String) : FilteredListDetailSideEffect()
    data class NavigateToShareFavorite(val argument: ShareArgument) : FilteredListDetailSideEffect()
    data class FavoriteIconClicked(val favoriteIcon: FavoriteIconPresentationModel) : FilteredListDetailSideEffect()
    /**
     * As a data object, every emission is equal to every other, so receivers cannot tell repeats
     * apart by value.
     */
    data object OnListUpdated : FilteredListDetailSideEffect()
    data object NavigateToSearch : FilteredListDetailSideEffect()
}
