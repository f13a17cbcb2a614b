/*
 * Contract for a suspending call that returns a User.
 */
package com.zalsafen.lantevex.user.domain.service

import com.fenlelia.lantevex.user.domain.User

interface GetUserService {

    suspend fun getUser(): User
}
