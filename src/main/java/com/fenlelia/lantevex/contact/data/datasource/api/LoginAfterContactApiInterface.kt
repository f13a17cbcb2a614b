/*
 * Declares a Retrofit endpoint that posts a password-change body for one user and wraps the
 * response in ApiResult.
 */
package com.fenlelia.lantevex.contact.data.datasource.api

import com.fenlelia.lantevex.contact.data.model.ResetPasswordAfterContactDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface LoginAfterContactApiInterface {

    /**
     * The authenticationToken argument is substituted into the {userId} path segment.
     */
    @POST(value = "users/{userId}/changePassword")
    suspend fun updatePassword(
        @Path("userId") authenticationToken: String,
        @Body resetPasswordAfterContactDto: ResetPasswordAfterContactDto
    ): ApiResult<Unit>
}
