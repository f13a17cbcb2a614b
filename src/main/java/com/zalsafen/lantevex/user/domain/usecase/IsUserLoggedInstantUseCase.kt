/*
 * Always reports that no user is logged in, without reading any state.
 */
package com.zalsafen.lantevex.user.domain.usecase

class IsUserLoggedInstantUseCase : IsUserLoggedUseCase {

    override suspend fun userIsLogged(): Boolean = false
}
