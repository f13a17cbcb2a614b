/*
 * Abstraction for loading the current user, implemented here by GetUserInstalledUseCase.
 */
package com.zalsafen.lantevex.user.domain.usecase

import com.fenlelia.lantevex.user.domain.User

interface GetUserUseCase {
    suspend fun getUser(): User
}
