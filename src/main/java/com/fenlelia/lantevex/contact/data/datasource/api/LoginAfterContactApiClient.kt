package com.fenlelia.lantevex.contact.data.datasource.api

import com.fenlelia.lantevex.contact.data.model.ResetPasswordAfterContactDto

class LoginAfterContactApiClient(
    private val loginAfterContactApiInterface: LoginAfterContactApiInterface,
) {

    /**
     * Passes both arguments through unchanged and gives the caller no value back.
     */
    suspend fun updatePassword(
        userId: String,
        resetPasswordAfterContactDto: ResetPasswordAfterContactDto,
    ) {
        loginAfterContactApiInterface.updatePassword(
            userId,
            resetPasswordAfterContactDto,
        )
    }
}
