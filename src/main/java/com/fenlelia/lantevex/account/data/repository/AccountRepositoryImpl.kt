/*
 * Account operations on top of PrivacyAndAuthApiClient and UserApiClient, with most outcomes
 * returned as an Either instead of thrown. Login, magic-link login and registration follow the
 * same chain: get a LoginDto, use its token and user id to fetch the extended user, map both into
 * a UserLogged and save it to UserCache. If any step fails, the cache is cleared. Errors usually
 * go through AccountResponseErrorHandler, which has login, change-password and register variants,
 * while rememberPassword and deleteAccount wrap errors in their own types.
 */
package com.fenlelia.lantevex.account.data.repository

import arrow.core.Either
import com.fenlelia.lantevex.account.data.datasource.api.PrivacyAndAuthApiClient
import com.fenlelia.lantevex.account.data.mapper.ChangePasswordRequestModelMapper
import com.fenlelia.lantevex.account.data.mapper.ExtendedUserProfileDtoDomainMapper
import com.fenlelia.lantevex.account.data.mapper.LoginDtoUserLoggedMapper
import com.fenlelia.lantevex.account.data.mapper.ResetPasswordRequestModelMapper
import com.fenlelia.lantevex.account.data.mapper.SendMagicLinkEmailRequestDtoMapper
import com.fenlelia.lantevex.account.domain.model.ExtendedUserProfileDomainModel
import com.fenlelia.lantevex.account.domain.model.LoginDomainModel
import com.fenlelia.lantevex.account.domain.model.RegisterUserDomainModel
import com.fenlelia.lantevex.account.domain.model.RememberPasswordDomainModel
import com.fenlelia.lantevex.account.domain.model.mapper.AccountResponseErrorHandler
import com.fenlelia.lantevex.account.domain.model.throwable.DeleteAccountThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.RememberPasswordError
import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.lantevex.user.domain.cache.UserCache
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginDto
import com.zalsafen.lantevex.user.data.datasource.api.UserApiClient
import kotlin.coroutines.cancellation.CancellationException

const val ERROR_CHANGE_PASSWORD_LINK_TIMEOUT = 403025

const val ERROR_INVALID_EMAIL_CODE = 403047

internal class AccountRepositoryImpl(
    private val userCache: UserCache,
    private val privacyAndAuthApiClient: PrivacyAndAuthApiClient,
    private val userApiClient: UserApiClient,
    private val loginDtoUserLoggedMapper: LoginDtoUserLoggedMapper,
    private val resetPasswordRequestModelMapper: ResetPasswordRequestModelMapper,
    private val changePasswordRequestModelMapper: ChangePasswordRequestModelMapper,
    private val sendMagicLinkEmailRequestDtoMapper: SendMagicLinkEmailRequestDtoMapper,
    private val extendedUserProfileDtoDomainMapper: ExtendedUserProfileDtoDomainMapper
) : AccountRepository {

    /**
     * Success carries no data, and the cache is not touched. Any exception is mapped by the login
     * error handler into a Left.
     */
    override suspend fun magicLinkEmailSend(email: String, language: String): Either<Throwable, Unit> =
        try {
            val sendMagicLinkEmailRequestDto = sendMagicLinkEmailRequestDtoMapper.map(email, language)
            privacyAndAuthApiClient.sendEmailMagicLink(sendMagicLinkEmailRequestDto)
            Either.Right(Unit)
        } catch (error: Throwable) {
            Either.Left(AccountResponseErrorHandler.createApiGatewayLoginThrowable(error))
        }

    /**
     * Trades the link's vToken and code for a LoginDto, and completeLogin then fetches the user
     * and caches it.
     */
    override suspend fun magicLinkLogin(vToken: String, code: String): Either<Throwable, UserLogged> =
        try {
            val loginDto = privacyAndAuthApiClient.magicLinkLogin(vToken, code)
            Either.Right(completeLogin(loginDto))
        } catch (error: Throwable) {
            // Runs before the cancellation check, so whatever user was cached is removed on every
            // failure path, cancellation included.
            userCache.clearUserData()
            // Cancellation is rethrown instead of returned so the caller's coroutine really stops.
            if (error is CancellationException) throw error
            Either.Left(AccountResponseErrorHandler.createApiGatewayLoginThrowable(error))
        }

    /**
     * Same chain as magicLinkLogin, but the LoginDto comes from a username and password.
     */
    override suspend fun login(loginDomainModel: LoginDomainModel): Either<Throwable, UserLogged> =
        try {
            val loginDto = privacyAndAuthApiClient.login(
                username = loginDomainModel.userName,
                password = loginDomainModel.password
            )
            Either.Right(completeLogin(loginDto))
        } catch (error: Throwable) {
            userCache.clearUserData()
            if (error is CancellationException) throw error
            Either.Left(AccountResponseErrorHandler.createApiGatewayLoginThrowable(error))
        }

    /**
     * Must run after a login call because it needs that call's token and user id. The cache is
     * written only after the fetch and the mapping both succeed, so a failure partway saves
     * nothing.
     */
    private suspend fun completeLogin(loginDto: LoginDto): UserLogged {
        val userDto = userApiClient.getUserExtended(
            authToken = loginDto.authenticationToken,
            userId = loginDto.user.userId
        )
        val userLogged = loginDtoUserLoggedMapper.map(loginDto, userDto)
        userCache.saveUserData(userLogged)
        return userLogged
    }

    /**
     * Every failure becomes RememberPasswordError.ServerError, which carries the exception's
     * localized message (empty if null) and the exception itself.
     */
    override suspend fun rememberPassword(
        rememberPasswordDomainModel: RememberPasswordDomainModel,
        languageCode: String
    ): Either<RememberPasswordError, Unit> {
        // Only the mapped email is read back below; languageCode goes to the API straight from the
        // parameter.
        val resetPasswordDtoModel = resetPasswordRequestModelMapper.map(
            rememberPasswordDomainModel,
            languageCode
        )

        return runCatching {
            privacyAndAuthApiClient.resetPassword(resetPasswordDtoModel.email, languageCode)
            Either.Right(Unit)
        }.getOrElse { error ->
            Either.Left(
                RememberPasswordError.ServerError(
                    error.localizedMessage.orEmpty(),
                    error
                )
            )
        }
    }

    /**
     * Confirms a reset with the emailed token and the new password, both read back out of the
     * mapped request model.
     */
    override suspend fun changePassword(
        password: String,
        token: String,
        languageCode: String
    ): Either<Throwable, Unit> {
        val changePasswordRequestModel = changePasswordRequestModelMapper.map(
            password,
            token,
            languageCode
        )
        return runCatching {
            privacyAndAuthApiClient.confirmResetPassword(changePasswordRequestModel.token, changePasswordRequestModel.password)
            Either.Right(Unit)
        }.getOrElse { error ->
            Either.Left(AccountResponseErrorHandler.createApiGatewayChangePasswordThrowable(error))
        }
    }

    /**
     * On success the Right simply echoes the userId that was passed in. Failures use the
     * change-password error mapping.
     */
    override suspend fun updatePassword(userId: String, oldPassword: String, newPassword: String): Either<Throwable, String> {
        val either = runCatching {
            privacyAndAuthApiClient.updatePassword(userId, oldPassword, newPassword)
            Either.Right(userId)
        }.getOrElse { error ->
            Either.Left(AccountResponseErrorHandler.createApiGatewayChangePasswordThrowable(error))
        }
        return either
    }

    /**
     * The server update runs first, so the cache is rewritten only after the server has accepted
     * the new name.
     */
    override suspend fun updateUserProfile(userId: String, newName: String): Either<Throwable, Unit> {
        return runCatching {
            privacyAndAuthApiClient.updateUserProfile(userId, newName)
            // The cast throws if the cached value is null or not a UserLogged. runCatching turns
            // that into a Left even though the server update has already succeeded.
            val userData = userCache.getCurrentUserData() as UserLogged
            // The cached user keeps its type and other fields, phone included; only the name
            // changes.
            val newUserData = when (userData) {
                is UserLogged.Validated -> userData.copy(name = newName)
                is UserLogged.WithPhone -> userData.copy(name = newName)
                is UserLogged.WithoutPhone -> userData.copy(name = newName)
            }
            // Stores the renamed copy so that readers of the cache see the new name without
            // another fetch.
            userCache.saveUserData(newUserData)
            Either.Right(Unit)
        }.getOrElse { error ->
            Either.Left(AccountResponseErrorHandler.createApiGatewayChangePasswordThrowable(error))
        }
    }

    /**
     * The same steps as completeLogin, written out inline. Failures clear the cache and use the
     * register variant of the error handler.
     */
    override suspend fun registerUser(
        registerUserDomainModel: RegisterUserDomainModel,
        languageCode: String
    ): Either<Throwable, UserLogged> = try {
        // The registration response is handled like a login: its token and user id fetch the
        // extended user, so a successful registration leaves the new user cached as logged in.
        val loginDto = privacyAndAuthApiClient.register(
            registerUserDomainModel.mail,
            registerUserDomainModel.password,
            registerUserDomainModel.name,
            languageCode
        )
        val userDto = userApiClient.getUserExtended(
            authToken = loginDto.authenticationToken,
            userId = loginDto.user.userId
        )
        val userLogged = loginDtoUserLoggedMapper.map(loginDto, userDto)
        userCache.saveUserData(userLogged)
        Either.Right(userLogged)
    } catch (error: Throwable) {
        userCache.clearUserData()
        Either.Left(AccountResponseErrorHandler.createApiGatewayRegisterThrowable(error))
    }

    /**
     * Right holds whatever Boolean deleteUser returns, and only exceptions produce a Left. The
     * cached user is not cleared here.
     */
    override suspend fun deleteAccount(userId: String): Either<DeleteAccountThrowable, Boolean> =
        runCatching {
            Either.Right(privacyAndAuthApiClient.deleteUser(userId))
        }.getOrElse { error ->
            Either.Left(DeleteAccountThrowable(error))
        }

    /**
     * Not wrapped in an Either, so an API failure reaches the caller as an exception.
     */
    override suspend fun userExists(email: String): Boolean =
        privacyAndAuthApiClient.emailExists(email).exists

    /**
     * Validates the email with a token, and failures use the register error mapping.
     */
    override suspend fun validateEmail(token: String): Either<Throwable, Unit> =
        runCatching {
            privacyAndAuthApiClient.validateEmail(token)
            Either.Right(Unit)
        }.getOrElse { error ->
            Either.Left(AccountResponseErrorHandler.createApiGatewayRegisterThrowable(error))
        }

    /**
     * Addresses the user by legacyId, not userId, and reports errors through the register mapping.
     */
    override suspend fun sendValidationEmail(legacyId: String, lang: String): Either<Throwable, Unit> =
        runCatching {
            privacyAndAuthApiClient.sendValidationEmail(legacyId, lang)
            Either.Right(Unit)
        }.getOrElse { error ->
            Either.Left(AccountResponseErrorHandler.createApiGatewayRegisterThrowable(error))
        }

    /**
     * The mapper runs inside runCatching, so a mapping failure also becomes a Left.
     */
    override suspend fun getExtendedUserProfile(userId: String): Either<Throwable, ExtendedUserProfileDomainModel> {
        val either = runCatching {
            val extendedUserProfileDto = privacyAndAuthApiClient.getExtendedUserProfile(userId)
            Either.Right(extendedUserProfileDtoDomainMapper.map(extendedUserProfileDto))
        }.getOrElse { error ->
            Either.Left(AccountResponseErrorHandler.createApiGatewayRegisterThrowable(error))
        }
        return either
    }
}
