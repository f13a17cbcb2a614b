/*
 * Suspend contract for locally stored user data: the current User, which may be null, saving and
 * clearing it, and a first-search-filtered flag.
 */
package com.zalsafen.lantevex.user.data.datasource.cache

import com.zalsafen.lantevex.user.domain.model.User

interface UserCache {
    suspend fun isUserLoggedFirstSearchFiltered(): Boolean
    suspend fun updateUserLoggedFirstSearchFiltered(isUserLoggedFirstSearchFiltered: Boolean)
    suspend fun getCurrentUserData(): User?
    suspend fun saveUserData(user: User)
    suspend fun clearUserData()
}
