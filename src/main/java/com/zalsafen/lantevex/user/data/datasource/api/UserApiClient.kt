/*
 * Wraps the Retrofit user API, so callers get the DTO itself instead of an ApiResult.
 */
package com.zalsafen.lantevex.user.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.user.data.datasource.api.model.ExtendedUserDto

class UserApiClient(
    private val userApiInterface: UserApiInterface
) {

    @Deprecated(message = "Deprecated")
    suspend fun getUserExtended(authToken: String, userId: String): ExtendedUserDto {
        // getOrThrow makes a failed ApiResult surface as an exception.
        return userApiInterface.getExtendedUserInfo(authToken, userId).getOrThrow()
    }
}
