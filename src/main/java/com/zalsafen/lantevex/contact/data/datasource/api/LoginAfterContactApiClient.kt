/*
 * Forwards a password update for the given user id to LoginAfterContactApiInterface. It returns
 * that interface's RxJava Completable unchanged, and the caller subscribes to it to observe
 * completion or error.
 */
package com.zalsafen.lantevex.contact.data.datasource.api

import com.zalsafen.lantevex.contact.data.datasource.api.model.ResetPasswordAfterContactDto
import io.reactivex.rxjava3.core.Completable

class LoginAfterContactApiClient(private val loginAfterContactApiInterface: LoginAfterContactApiInterface) {

    fun updatePassword(userId: String, resetPasswordAfterContactDto: ResetPasswordAfterContactDto): Completable =
        loginAfterContactApiInterface.updatePassword(userId, resetPasswordAfterContactDto)
}
