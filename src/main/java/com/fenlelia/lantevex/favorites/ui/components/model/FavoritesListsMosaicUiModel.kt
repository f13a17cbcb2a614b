/*
 * Holds image URLs for a list mosaic.
 */
package com.fenlelia.lantevex.favorites.ui.components.model

import com.fenlelia.lantevex.lists.collaborative.ui.components.model.CollaborationAvatarsUiModel

/**
 * Collaboration avatars default to null, so callers may leave them out.
 */
data class FavoritesListsMosaicUiModel(
    val imageUrlList: List<String>,
    val collaborationAvatarsUiModel: CollaborationAvatarsUiModel? = null
)
