/*
 * Describes a favorites list like the summary model, but has the boolean flags assignedFavorite
 * and isCollaborative instead of share and collaboration objects.
 */
package com.zalsafen.lantevex.favorite.domain.model

data class FavoritesListAssignedDomainModel(
    val favoritesListId: String,
    val title: String,
    val favoritesListType: String,
    val countFavorites: Int,
    val multimediaUrls: List<String>,
    val assignedFavorite: Boolean,
    val isCollaborative: Boolean
) {
    companion object
}
