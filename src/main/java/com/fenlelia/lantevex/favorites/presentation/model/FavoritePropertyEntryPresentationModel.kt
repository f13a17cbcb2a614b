/*
 * Models one favorited property entry for display in two variants. Both carry the same tracking
 * models, contact bar, property key and optional share icon, but each has its own card model.
 */
package com.fenlelia.lantevex.favorites.presentation.model

import com.fenlelia.lantevex.favorites.favorite.icon.presentation.model.FavoritesFavoriteIconPresentationModel
import com.fenlelia.lantevex.favorites.ui.components.model.CollaborativeFavoriteCardUiModel
import com.fenlelia.lantevex.favorites.ui.components.model.FavoriteCardUiModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.PropertyItemTrackingViewModel
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel

/**
 * Sealed, so exhaustive `when` expressions over an entry must handle both subclasses, and adding a
 * subclass makes them fail to compile.
 */
sealed class FavoritePropertyEntryPresentationModel {

    /**
     * Standard variant and the only one with a favorite icon model. `shareIcon` is nullable, so an
     * entry may have no share icon model.
     */
    data class Item(
        val propertyItemTrackModel: PropertyItemTrackingViewModel,
        val clickPropertyTrackModel: ClickPropertyEventTrackingModel,
        val favoriteIconPresentationModel: FavoritesFavoriteIconPresentationModel,
        val cardItem: FavoriteCardUiModel,
        val contactBar: ContactBarPresentationModel,
        val propertyKey: PropertyKeyPresentationModel,
        val shareIcon: PropertyIconSharePresentationModel?
    ) : FavoritePropertyEntryPresentationModel()

    /**
     * Collaborative variant: it has no favorite icon field and uses a
     * `CollaborativeFavoriteCardUiModel` in place of `FavoriteCardUiModel`.
     */
    data class CollaborativeItem(
        val propertyItemTrackModel: PropertyItemTrackingViewModel,
        val clickPropertyTrackModel: ClickPropertyEventTrackingModel,
        val cardItem: CollaborativeFavoriteCardUiModel,
        val contactBar: ContactBarPresentationModel,
        val propertyKey: PropertyKeyPresentationModel,
        val shareIcon: PropertyIconSharePresentationModel?
    ) : FavoritePropertyEntryPresentationModel()
}
