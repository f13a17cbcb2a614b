/*
 * Declares one suspending operation that applies a logged-in user's session.
 */
package com.zalsafen.lantevex.account.domain.usecase

import com.zalsafen.lantevex.user.domain.model.UserLogged

interface ApplyUserSessionUseCase {

    suspend fun applyUserSession(userLogged: UserLogged)
}
