/*
 * Pairs a favorites filter type with the UI model shown for it and holds data only.
 */
package com.fenlelia.lantevex.favorites.presentation.model

import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesFiltersUiModel

data class FavoritesFiltersPresentationModel(
    val type: FavoritesFilterType,
    val uiModel: FavoritesFiltersUiModel
)
