/*
 * Hands back a fixed guest user on every call, built from constant arguments without any lookup.
 */
package com.zalsafen.lantevex.user.domain.service

import com.fenlelia.lantevex.user.domain.UserGuest

class GetUserInstantService : GetUserService {

    override suspend fun getUser(): UserGuest = UserGuest("", "", "")
}
