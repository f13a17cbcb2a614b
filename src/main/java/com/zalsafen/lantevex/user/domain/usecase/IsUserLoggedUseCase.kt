/*
 * Contract for asking whether a user is currently logged.
 */
package com.zalsafen.lantevex.user.domain.usecase

interface IsUserLoggedUseCase {

    suspend fun userIsLogged(): Boolean
}
