/*
 * Models the home screen's mini properties section as either loaded content or a loading
 * placeholder; the loaded state yields a new copy in which items whose key matches a favorite
 * icon's property key get that icon, leaving all other items as they were.
 */
package com.zalsafen.lantevex.home.view.model

import com.fenlelia.lantevex.properties.ui.components.model.PropertyRecommendedCardUiModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel

sealed class MiniPropertiesSectionUiModel {

    /**
     * Gives the loaded state, or null while the section is in any other state such as loading.
     */
    fun asLoadedOrNull() = this as? Loaded

    data class Loaded(
        val title: String,
        val subtitle: String,
        val showSeeMoreButton: Boolean,
        val items: List<MiniPropertyItemUiModel>,
        val isAlertEnabled: Boolean,
        val isAlertLoading: Boolean
    ) : MiniPropertiesSectionUiModel() {

        fun withFavoriteChanged(favoriteIcon: FavoriteIconButtonUiModel): Loaded =
            copy(
                items = items.map { itemUiModel ->
                    if (itemUiModel.key == favoriteIcon.propertyKey) {
                        // New items also mirror the selection into the card's favorite flag, so a
                        // Selected icon sets isFavorite true and any other icon sets it false; Old
                        // items only swap the icon.
                        when (itemUiModel) {
                            is MiniPropertyItemUiModel.New -> itemUiModel.copy(
                                iconFavorite = favoriteIcon,
                                cardUiModel = itemUiModel.cardUiModel.copy(
                                    isFavorite = favoriteIcon is FavoriteIconButtonUiModel.Selected
                                )
                            )
                            is MiniPropertyItemUiModel.Old -> itemUiModel.copy(
                                iconFavorite = favoriteIcon,
                            )
                        }
                    } else {
                        itemUiModel
                    }
                }
            )
    }

    sealed class Loading(open val title: String) : MiniPropertiesSectionUiModel() {

        data class New(override val title: String) : Loading(title)
    }
}
