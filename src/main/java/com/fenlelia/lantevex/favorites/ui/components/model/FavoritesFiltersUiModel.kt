/*
 * Carries an image URL, title and subtitle as plain strings.
 */
package com.fenlelia.lantevex.favorites.ui.components.model

data class FavoritesFiltersUiModel(
    val imageUrl: String,
    val title: String,
    val subtitle: String,
)
