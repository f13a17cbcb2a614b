/*
 * Represents a favorite icon's state as either Selected or UnSelected, both holding the same
 * property key, tracking model and optional share model; isSelected reads the state from the
 * subclass, and changeSelected builds a new state from those three values.
 */
package com.zalsafen.lantevex.favorites.iconsFavorites.view.model

import com.zalsafen.lantevex.property.ui.model.PropertyIconShareViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

sealed class FavoriteIconViewModel {
    abstract val propertyKey: PropertyKeyViewModel
    abstract val favoriteIconTrack: FavoriteIconTrackModel
    abstract val iconShareViewModel: PropertyIconShareViewModel?

    data class Selected(
        override val propertyKey: PropertyKeyViewModel,
        override val favoriteIconTrack: FavoriteIconTrackModel,
        override val iconShareViewModel: PropertyIconShareViewModel?
    ) : FavoriteIconViewModel() {
        companion object
    }

    data class UnSelected(
        override val propertyKey: PropertyKeyViewModel,
        override val favoriteIconTrack: FavoriteIconTrackModel,
        override val iconShareViewModel: PropertyIconShareViewModel?
    ) : FavoriteIconViewModel() {
        companion object
    }

    fun isSelected() = this is Selected

    /**
     * Returns a new object and leaves this one unchanged; for example,
     * UnSelected.changeSelected(true) gives a Selected with identical fields, and passing the
     * current state gives an equal copy.
     */
    fun changeSelected(isFavorite: Boolean) =
        if (isFavorite) {
            Selected(propertyKey, favoriteIconTrack, iconShareViewModel)
        } else {
            UnSelected(propertyKey, favoriteIconTrack, iconShareViewModel)
        }
}
