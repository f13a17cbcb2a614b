/*
 * Describes the content of a map property detail view: either one listing with its card, favorite
 * icon, contact bar and tracking model, or a promotion with lists of each.
 */
package com.fenlelia.lantevex.map.presentation.model

import com.fenlelia.lantevex.card.ui.components.model.MapCardUiModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.view.model.PropertyItemTrackingViewModel

/**
 * Sealed, so a `when` over it is exhaustive only if it handles both Single and Promotion.
 */
sealed interface MapPropertyDetailPresentationModel {

    data class Single(
        val mapCardUiModel: MapCardUiModel,
        val favoriteIconPresentationModel: FavoriteIconPresentationModel,
        val contactBarPresentationModel: ContactBarPresentationModel,
        val trackingModel: PropertyItemTrackingViewModel,
    ) : MapPropertyDetailPresentationModel

    /**
     * Keeps the four kinds of model in separate lists, and this type does not check that their
     * sizes match.
     */
    data class Promotion(
        val mapCardUiModels: List<MapCardUiModel>,
        val contactBarPresentationModels: List<ContactBarPresentationModel>,
        val favoriteIconPresentationModels: List<FavoriteIconPresentationModel>,
        val trackingModels: List<PropertyItemTrackingViewModel>,
    ) : MapPropertyDetailPresentationModel
}
