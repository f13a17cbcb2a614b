/*
 * Bundles the mosaic gallery's display data with optional favorite icon, one-click contact and
 * contact bar models into one immutable value.
 */
package com.zalsafen.lantevex.image.gallery.ui.model

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel

/**
 * Only uiModel is required; callers must handle null for the other three models.
 */
data class MosaicGalleryPresentationModel(
    val uiModel: MosaicGalleryUiModel,
    val favoriteIconPresentationModel: FavoriteIconPresentationModel?,
    val oneClickContactSentPresentationModel: OneClickContactSentPresentationModel?,
    val contactBarPresentationModel: ContactBarPresentationModel?
)
