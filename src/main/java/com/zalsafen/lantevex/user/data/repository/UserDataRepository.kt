/*
 * Wraps UserCache to read and save the current user and to get the logged user's id. The id lookup
 * has a suspend form and a thread-blocking form.
 */
package com.zalsafen.lantevex.user.data.repository

import com.fenlelia.lantevex.user.domain.User
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.lantevex.user.domain.cache.UserCache
import com.fenlelia.realestate.core.OpenClassOnDebug
import kotlinx.coroutines.runBlocking

@OpenClassOnDebug
class UserDataRepository(private val userCache: UserCache) {
    suspend fun getUserData(): User {
        return userCache.getCurrentUserData()
    }

    suspend fun getUserIdOrDefault(): String {
        val user = getUserData()
        // Gives "" when the cached user is not a UserLogged.
        return (user as? UserLogged)?.userId ?: ""
    }

    suspend fun save(user: User) {
        userCache.saveUserData(user)
    }

    fun getUserIdOrDefaultBlocking(): String {
        // Blocks the calling thread until the cache read finishes, so calling it on a thread that
        // is running coroutines stalls that thread.
        return runBlocking {
            getUserIdOrDefault()
        }
    }
}
