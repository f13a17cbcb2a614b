/*
 * Supplies the current user by reading it from UserDataRepository inside the inherited UseCase
 * execute wrapper, without checking which kind of user it is.
 */
package com.zalsafen.lantevex.user.domain.usecase.service

import com.fenlelia.lantevex.user.domain.User
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import com.zalsafen.lantevex.user.domain.service.GetUserService

class GetUserInstalledService(
    private val userDataRepository: UserDataRepository
) : UseCase(), GetUserService {

    suspend override fun getUser(): User {
        return execute { userDataRepository.getUserData() }
    }
}
