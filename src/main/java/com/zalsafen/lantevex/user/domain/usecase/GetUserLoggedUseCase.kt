/*
 * Gives callers three ways to get the logged-in user: blocking, as an Rx Single, or suspending;
 * each implementation decides how they relate.
 */
package com.zalsafen.lantevex.user.domain.usecase

import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.user.domain.model.UserLogged

import io.reactivex.rxjava3.core.Single

interface GetUserLoggedUseCase {
    @Throws(UserNoLoggedThrowable::class, InterruptedException::class)
    fun getUserLogged(): UserLogged
    fun getUserLoggedRx(): Single<UserLogged>

    suspend fun getUserLoggedCoroutines(): UserLogged
}
