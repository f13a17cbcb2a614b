/*
 * Contract for signing in by email and password; saving autologin credentials stays on unless
 * callers pass false.
 */
package com.zalsafen.lantevex.account.domain.usecase

import arrow.core.Either
import com.zalsafen.lantevex.user.domain.model.UserLogged

interface LoginServiceApplication {

    suspend fun doLogin(
        email: String,
        password: String,
        shouldSaveAutologinCredentials: Boolean = true
    ): Either<Throwable, UserLogged>
}
