/*
 * Holds a favorite list presentation model alongside assignment and collaboration flags, with no
 * behaviour of its own.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.model

import com.fenlelia.lantevex.favorites.presentation.model.FavoriteListPresentationModel

data class FavoritesListAssignedUiModel(
    val favoriteList: FavoriteListPresentationModel,
    val assignedFavorite: Boolean,
    val isCollaborative: Boolean
)
