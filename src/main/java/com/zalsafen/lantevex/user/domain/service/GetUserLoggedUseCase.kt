/*
 * Contract for loading the logged user; the annotation declares UserNoLoggedThrowable so Java
 * callers see it as a checked exception.
 */
package com.zalsafen.lantevex.user.domain.service

import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable

interface GetUserLoggedUseCase {

    @Throws(UserNoLoggedThrowable::class)
    suspend fun getUserLogged(): UserLogged
}
