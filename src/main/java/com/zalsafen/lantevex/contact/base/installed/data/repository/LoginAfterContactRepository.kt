/*
 * Hands a password update straight to the API client, adding no mapping, caching or error handling
 * of its own.
 */
package com.zalsafen.lantevex.contact.base.installed.data.repository

import com.zalsafen.lantevex.contact.base.installed.data.datasource.api.LoginAfterContactApiClient
import com.zalsafen.lantevex.contact.base.installed.data.datasource.api.model.ResetPasswordAfterContactDto

class LoginAfterContactRepository(
    private val loginAfterContactApiClient: LoginAfterContactApiClient
) {

    /**
     * Suspends until the client call returns, and any exception it throws reaches the caller.
     */
    suspend fun updatePassword(userId: String, resetPasswordAfterContactDto: ResetPasswordAfterContactDto) {
        loginAfterContactApiClient.updatePassword(userId, resetPasswordAfterContactDto)
    }
}
