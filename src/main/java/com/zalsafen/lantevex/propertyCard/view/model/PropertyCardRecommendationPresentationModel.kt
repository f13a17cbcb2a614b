/*
 * Bundles the pieces of a recommended property card: key, card UI model, favourite icon, contact
 * bar and an optional share icon. The parent's favourite flag is not passed in but read from the
 * favourite icon model, so the two always agree when the object is built.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyRecommendedCardUiModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

/**
 * isSelected() runs with the FavoriteIconPresentationModel companion as receiver, so an extension
 * declared there resolves here; copy() reruns it.
 */
data class PropertyCardRecommendationPresentationModel(
    override val propertyKey: PropertyKeyPresentationModel,
    val propertyRecommendedCardUiModel: PropertyRecommendedCardUiModel,
    val favoriteIconPresentationModel: FavoriteIconPresentationModel,
    val contactBarPresentationModel: ContactBarPresentationModel,
    val iconSharePresentationModel: PropertyIconSharePresentationModel?
) : PropertyCardPresentationModel(
    propertyKey = propertyKey,
    isFavorite = with(FavoriteIconPresentationModel) { favoriteIconPresentationModel.isSelected() }
)
