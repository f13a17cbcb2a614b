/*
 * Wraps the API client call that sets a new password for a user after a contact request, passing
 * the user id and password DTO straight through and returning the client's Completable unchanged.
 */
package com.zalsafen.lantevex.contact.data.repository

import com.zalsafen.lantevex.contact.data.datasource.api.LoginAfterContactApiClient
import com.zalsafen.lantevex.contact.data.datasource.api.model.ResetPasswordAfterContactDto
import io.reactivex.rxjava3.core.Completable

class LoginAfterContactRepository(
    private val loginAfterContactApiClient: LoginAfterContactApiClient
) {

    fun updatePassword(
        userId: String,
        resetPasswordAfterContactDto: ResetPasswordAfterContactDto
    ): Completable =
        loginAfterContactApiClient.updatePassword(userId, resetPasswordAfterContactDto)
}
