/*
 * Always returns a newly built UserGuest, typed as the broader User, without consulting any
 * session.
 */
package com.zalsafen.lantevex.user.domain.usecase

import com.fenlelia.lantevex.user.domain.User
import com.fenlelia.lantevex.user.domain.UserGuest

class GetUserInstantUseCase : GetUserUseCase {

    override suspend fun getUser(): User = UserGuest("", "", "")
}
