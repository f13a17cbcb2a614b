/*
 * Sends the device registration call for a user and unwraps its ApiResult with getOrThrow, so
 * failures reach callers as exceptions.
 */
package com.zalsafen.lantevex.registertoken.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow

class RegisterTokenApiClient(
    private val registerTokenApiInterface: RegisterTokenApiInterface
) {

    suspend fun registerToken(userId: String): Unit = registerTokenApiInterface.addDeviceToken(userId).getOrThrow()

}
