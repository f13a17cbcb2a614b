/*
 * Forwards password updates to the Retrofit interface, passing the given user id as the argument
 * named authenticationToken, which fills the userId path segment.
 */
package com.zalsafen.lantevex.contact.base.installed.data.datasource.api

import com.zalsafen.lantevex.contact.base.installed.data.datasource.api.model.ResetPasswordAfterContactDto

class LoginAfterContactApiClient(
    private val loginAfterContactApiInterface: LoginAfterContactApiInterface,
) {

    /**
     * The ApiResult from the interface is discarded, so this returns Unit whatever outcome that
     * result carries.
     */
    suspend fun updatePassword(userId: String, resetPasswordAfterContactDto: ResetPasswordAfterContactDto) {
        loginAfterContactApiInterface.updatePassword(
            authenticationToken = userId, resetPasswordAfterContactDto = resetPasswordAfterContactDto
        )
    }
}
