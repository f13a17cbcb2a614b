/*
 * Resolves the logged-in user's identity and extended profile from a cache, an API client and a
 * data repository. The ID getters go through getUserLogged, which checks the cached user.
 * getUserExtended reads the token and UId, fetches the extended DTO, maps it with stored user data
 * and writes the result back to the cache.
 */
package com.zalsafen.lantevex.user.data.repository

import com.fenlelia.lantevex.user.domain.User
import com.fenlelia.lantevex.user.domain.UserGuest
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.lantevex.user.domain.cache.UserCache
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.user.data.datasource.api.UserApiClient
import com.zalsafen.lantevex.user.data.datasource.api.model.mapper.ExtendedUserDtoDomainMapper

@OpenClassOnDebug
class UserRepository(
    private val userCache: UserCache,
    private val userApiClient: UserApiClient,
    private val userDataRepository: UserDataRepository,
    private val extendedUserDtoDomainMapper: ExtendedUserDtoDomainMapper = ExtendedUserDtoDomainMapper()
) {

    @Throws(UserNoLoggedThrowable::class)
    suspend fun getUserLoggedId(): String {
        return getUserLogged().userId
    }

    @Throws(UserNoLoggedThrowable::class)
    suspend fun getUserLoggedUId(): String {
        return getUserLogged().userUId
    }

    /**
     * Throws UserNoLoggedThrowable for a cached guest or an empty userId; the cache is read
     * separately for each check and for the returned value.
     */
    private suspend fun getUserLogged(): UserLogged {
        if (userCache.getCurrentUserData() is UserGuest) {
            throw UserNoLoggedThrowable()
        }
        // A cached user that is neither UserGuest nor UserLogged fails this cast with
        // ClassCastException.
        val logged: UserLogged = userCache.getCurrentUserData() as UserLogged
        if (logged.userId.isNotEmpty()) {
            return userCache.getCurrentUserData() as UserLogged
        } else {
            throw UserNoLoggedThrowable()
        }
    }

    suspend fun getUserExtended(): User {
        val authenticationToken = getAuthenticationToken()
        // A missing login throws here, before any API request is made.
        val userId = getUserLoggedUId()
        val extendedUserDto = userApiClient.getUserExtended(
            authenticationToken, userId
        )
        // The cast throws if the data repository holds no UserLogged.
        val userData = userDataRepository.getUserData() as UserLogged
        val result = extendedUserDtoDomainMapper.map(extendedUserDto, userData)
        userCache.saveUserData(result)
        return result
    }

    suspend fun getAuthenticationToken(): String {
        return userCache.getAuthenticationToken()
    }

    suspend fun saveUser(user: User) {
        try {
            userCache.saveUserData(user)
        } catch (e: Throwable) {
            userCache.clearUserData()
        }
    }
}
