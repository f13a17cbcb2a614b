package com.fenlelia.lantevex.contact.data.datasource.api

import com.fenlelia.lantevex.contact.data.model.ResetPasswordAfterContactDto
import com.fenlelia.realestate.network.api.model.getOrThrowUnit

class LoginAfterContactApiClient(
    private val loginAfterContactApiInterface: LoginAfterContactApiInterface,
) {

    /**
     * Passes both arguments through unchanged and gives the caller no value back; an error answer
     * throws its cause.
     */
    suspend fun updatePassword(
        userId: String,
        resetPasswordAfterContactDto: ResetPasswordAfterContactDto,
    ) {
        loginAfterContactApiInterface.updatePassword(
            userId,
            resetPasswordAfterContactDto,
        ).getOrThrowUnit()
    }
}
