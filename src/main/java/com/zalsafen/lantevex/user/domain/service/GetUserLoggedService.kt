/*
 * Fetches the logged-in user either as an Rx Single or through a suspend call; both declare
 * UserNoLoggedThrowable for Java callers.
 */
package com.zalsafen.lantevex.user.domain.service

import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.user.domain.model.UserLogged

import io.reactivex.rxjava3.core.Single

interface GetUserLoggedService {
    @Throws(UserNoLoggedThrowable::class)
    fun getUserLoggedRx(): Single<UserLogged>

    @Throws(UserNoLoggedThrowable::class)
    suspend fun getUserLogged(): UserLogged
}
