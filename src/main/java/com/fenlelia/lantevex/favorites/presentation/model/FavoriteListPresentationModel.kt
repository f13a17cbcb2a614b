/*
 * Bundles one favorites list's data with its ready-built mosaic and edit UI models and the flags
 * that show share, edit and invite-to-collaborate controls.
 */
package com.fenlelia.lantevex.favorites.presentation.model

import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesEditListUiModel
import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesListsMosaicUiModel

/**
 * As a data class, it compares by value and supports copy. Entries in pictures may be null, as may
 * the collaborative edit model.
 */
data class FavoriteListPresentationModel(
    val favoritesListId: String,
    val title: String,
    val favoritesListType: FavoriteListTypePresentationModel,
    val countFavorites: Int,
    val pictures: List<String?>,
    val sharedUrl: String?,
    val mosaicUiModel: FavoritesListsMosaicUiModel,
    val showShareIcon: Boolean,
    val showEditIcon: Boolean,
    val showInviteToCollaborateOption: Boolean,
    val favoritesEditListUiModel: FavoritesEditListUiModel,
    val favoritesEditCollaborativeListPresentationModel: FavoritesEditCollaborativeListPresentationModel?
)
