/*
 * Bundles the list summaries, suggested title strings and filter results keyed by string.
 */
package com.zalsafen.lantevex.favorite.domain.model

data class FavoritesListsDomainModel(
    val favoritesLists: List<FavoriteListDomainModel>,
    val suggestedListsTitles: List<String>,
    val filters: Map<String, FavoritesFilteredListDomainModel>
)
