/*
 * Wraps TakeoutApiInterface with one method per endpoint and forwards the arguments unchanged.
 * Each ApiResult goes through getOrThrow, so callers receive the DTO itself instead of the
 * wrapper.
 */
package com.lantevex.fenlelia.profile.data.datasources

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.lantevex.fenlelia.profile.data.apis.TakeoutApiInterface
import com.lantevex.fenlelia.profile.data.dtos.TakeoutFileUrlResponseDto
import com.lantevex.fenlelia.profile.data.dtos.TakeoutResponseDto

class TakeoutDatasource(
    private val takeoutApiInterface: TakeoutApiInterface,
) {

    suspend fun getTakeout(userId: String): TakeoutResponseDto {
        return takeoutApiInterface.getTakeout(userId).getOrThrow()
    }

    suspend fun getTakeoutFileUrl(
        userId: String,
        requestId: String,
        filename: String
    ): TakeoutFileUrlResponseDto {
        // The arguments are passed in the API method's order: user, request, then filename.
        return takeoutApiInterface.getTakeoutFileUrl(userId, requestId, filename).getOrThrow()
    }

    suspend fun createTakeout(userId: String) {
        // There is no value to return, and getOrThrow is still applied to the result before the
        // method ends.
        takeoutApiInterface.createTakeout(userId).getOrThrow()
    }
}
