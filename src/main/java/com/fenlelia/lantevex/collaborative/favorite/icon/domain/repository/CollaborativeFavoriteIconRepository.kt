/*
 * Declares the two suspending calls that the match and unmatch use cases make, each with the
 * logged user's id.
 */
package com.fenlelia.lantevex.collaborative.favorite.icon.domain.repository

interface CollaborativeFavoriteIconRepository {

    suspend fun matchCollaborativeFavorite(userId: String, favoritesListId: String, adId: String)

    /**
     * Identifies the entry by favoriteUId rather than by ad id.
     */
    suspend fun unMatchCollaborativeFavorite(
            userId: String,
            favoriteUId: String,
            favoritesListId: String
    )
}
