/*
 * Suspending repository operations for leaving a shared favorites list or removing another member
 * from it.
 */
package com.fenlelia.lantevex.favorites.domain.repository

interface FavoritesCollaborativeRepository {

    suspend fun leaveCollaboration(userId: String, favoritesListId: String)

    suspend fun removeMemberCollaboration(userId: String, favoritesListId: String, userIdToRemove: String)
}
