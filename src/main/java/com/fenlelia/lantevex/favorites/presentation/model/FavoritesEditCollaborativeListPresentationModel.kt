/*
 * Bundles the UI model for editing a collaborative favorites list with that list's id and title
 * and the permission labels used for tracking. It holds data only.
 */
package com.fenlelia.lantevex.favorites.presentation.model

import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesEditCollaborativeListUiModel
import com.zalsafen.lantevex.tracking.model.favorites.EditCollaborativeListPermissionTrackingLabel

data class FavoritesEditCollaborativeListPresentationModel(
    val uiModel: FavoritesEditCollaborativeListUiModel,
    val favoritesListId: String,
    val favoritesListTitle: String,
    val permissionsTrackingLabels: List<EditCollaborativeListPermissionTrackingLabel>
)
