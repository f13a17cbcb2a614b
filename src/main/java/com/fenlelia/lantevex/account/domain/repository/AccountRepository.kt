/*
 * Declares suspending account operations for login, registration, passwords, profile, deletion and
 * email flows. Most report failure as a Left of Throwable. rememberPassword and deleteAccount
 * narrow the Left to their own error types, and userExists returns a plain Boolean.
 */
package com.fenlelia.lantevex.account.domain.repository

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.model.ExtendedUserProfileDomainModel
import com.fenlelia.lantevex.account.domain.model.LoginDomainModel
import com.fenlelia.lantevex.account.domain.model.RegisterUserDomainModel
import com.fenlelia.lantevex.account.domain.model.RememberPasswordDomainModel
import com.fenlelia.lantevex.account.domain.model.throwable.DeleteAccountThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.RememberPasswordError
import com.fenlelia.lantevex.user.domain.UserLogged

interface AccountRepository {
    suspend fun login(loginDomainModel: LoginDomainModel): Either<Throwable, UserLogged>
    suspend fun registerUser(
        registerUserDomainModel: RegisterUserDomainModel,
        languageCode: String
    ): Either<Throwable, UserLogged>

    /**
     * Returns a bare Boolean, so there is no Left through which a failed lookup could be reported.
     */
    suspend fun userExists(email: String): Boolean
    suspend fun getExtendedUserProfile(userId: String): Either<Throwable, ExtendedUserProfileDomainModel>
    suspend fun updatePassword(userId: String, oldPassword: String, newPassword: String): Either<Throwable, String>
    /**
     * Unlike updatePassword, this takes a token and a language code instead of the user id and old
     * password, and yields Unit rather than a String.
     */
    suspend fun changePassword(password: String, token: String, languageCode: String): Either<Throwable, Unit>
    suspend fun rememberPassword(
        rememberPasswordDomainModel: RememberPasswordDomainModel,
        languageCode: String
    ): Either<RememberPasswordError, Unit>

    suspend fun updateUserProfile(userId: String, newName: String): Either<Throwable, Unit>
    suspend fun deleteAccount(userId: String): Either<DeleteAccountThrowable, Boolean>
    suspend fun sendValidationEmail(legacyId: String, lang: String): Either<Throwable, Unit>
    suspend fun magicLinkEmailSend(email: String, language: String): Either<Throwable, Unit>
    /**
     * Takes a vToken and code pair and, like login, yields a UserLogged on success.
     */
    suspend fun magicLinkLogin(vToken: String, code: String): Either<Throwable, UserLogged>
    suspend fun validateEmail(token: String): Either<Throwable, Unit>
}
