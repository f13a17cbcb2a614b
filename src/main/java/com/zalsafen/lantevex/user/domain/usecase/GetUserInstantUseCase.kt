package com.zalsafen.lantevex.user.domain.usecase

import com.zalsafen.lantevex.user.domain.model.User
import com.zalsafen.lantevex.user.domain.model.UserGuest

class GetUserInstantUseCase : GetUserUseCase {

    /**
     * Always a UserGuest with empty strings, returned as User, the same value
     * GetUserInstantService gives.
     */
    override suspend fun getUser(): User = UserGuest("", "", "")
}
