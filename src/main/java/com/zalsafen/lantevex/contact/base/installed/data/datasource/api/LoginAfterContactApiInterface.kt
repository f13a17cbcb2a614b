/*
 * Declares the Retrofit endpoint for changing a user's password.
 */
package com.zalsafen.lantevex.contact.base.installed.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.contact.base.installed.data.datasource.api.model.ResetPasswordAfterContactDto
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface LoginAfterContactApiInterface {

    /**
     * Sends a POST with the DTO as the request body; the authenticationToken argument fills the
     * userId path segment, and the reply is wrapped in ApiResult.
     */
    @POST("users/{userId}/changePassword")
    suspend fun updatePassword(
        @Path("userId") authenticationToken: String,
        @Body resetPasswordAfterContactDto: ResetPasswordAfterContactDto,
    ): ApiResult<Unit>

}
