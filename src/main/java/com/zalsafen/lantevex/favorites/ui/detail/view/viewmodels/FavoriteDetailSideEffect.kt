/*
 * One-off actions the favorite detail screen emits instead of keeping them in state. They open the
 * gallery at an image index, open a single property detail, return to the properties list, or show
 * the current position out of the total properties.
 */
package com.zalsafen.lantevex.favorites.ui.detail.view.viewmodels

import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

sealed class FavoriteDetailSideEffect {
    data class NavigateToGallery(
        val contactArgs: ContactArguments,
        val index: Int,
        val images: List<String>,
        val fromDescriptionPlan: Boolean,
    ) : FavoriteDetailSideEffect()

    data class NavigateToSingleDetail(
        val key: PropertyKeyPresentationModel,
    ) : FavoriteDetailSideEffect()

    data object NavigateToPropertiesList : FavoriteDetailSideEffect()

    data class ShowPropertyListPosition(
        val currentIndex: Int,
        val totalProperties: Int,
    ) : FavoriteDetailSideEffect()
}
