/*
 * Holds one favorites list as a summary: its id, title, type, favorite count and media URLs, plus
 * a share link and collaboration details, both of which may be null.
 */
package com.zalsafen.lantevex.favorite.domain.model

import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaborationDomainModel

data class FavoriteListDomainModel(
    val favoritesListId: String,
    val title: String,
    val favoritesListType: String,
    val countFavorites: Int,
    val multimediaUrls: List<String>,
    val sharedUrl: String?,
    val collaboration: CollaborationDomainModel?
) {
    /**
     * Empty companion object, which gives companion extension functions a receiver.
     */
    companion object
}
