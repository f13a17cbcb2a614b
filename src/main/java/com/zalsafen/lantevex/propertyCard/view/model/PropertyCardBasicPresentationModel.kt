/*
 * Bundles what a basic property card needs: its UI model, favorite icon, contact bar, optional
 * action buttons, a Discarded value, and view and click tracking. The key and favorite flag also
 * pass to the sealed card parent, so code that handles any card can read them.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardBasicUiModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.PropertyItemTrackingViewModel
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel

/**
 * As a data class, its equality and copy use all nine constructor values.
 */
@Suppress("ConstructorParameterNaming")
data class PropertyCardBasicPresentationModel(
    override val propertyKey: PropertyKeyPresentationModel,
    override val isFavorite: Boolean,
    val propertyCardBasicUiModel: PropertyCardBasicUiModel,
    val favoriteIconPresentationModel: FavoriteIconPresentationModel,
    val contactBarPresentationModel: ContactBarPresentationModel,
    val actionButtonsUiModel: CardActionsButtonUiModel?,
    val discardedPresentationModel: Discarded,
    val tracking: PropertyItemTrackingViewModel,
    val clickPropertyTrackModel: ClickPropertyEventTrackingModel
) :
    PropertyCardPresentationModel(propertyKey, isFavorite)
