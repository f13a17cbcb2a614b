/*
 * Turns network ApiError failures into account-layer throwables for three flows: login,
 * registration and password change. Each function is one stateless type match over the incoming
 * throwable, and the three share the same mapping for most HTTP error classes. They differ only
 * where a BadRequest, Forbidden or Conflict error is refined by comparing its reason string with
 * one of the constants below. Any throwable that is not one of the matched ApiError types falls
 * through the else branch and is returned unchanged, so callers can pass every failure through
 * without filtering it first.
 */
package com.zalsafen.lantevex.account.data.repository

import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.account.data.datasource.throwable.BadGatewayErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.ConflictErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.EmailNotProvidedThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.ForbiddenAccessThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.InternalServerErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.InvalidChangePasswordTokenThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.InvalidLoginOrPasswordThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.MethodNotAllowedErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.NotFoundErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.RegisterIdentifierExistsThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.TooManyRequestsThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.UnauthorizedErrorThrowable
import com.zalsafen.lantevex.account.data.datasource.throwable.UnknownErrorThrowable
import com.zalsafen.lantevex.account.data.repository.exception.AccountPendingRegistrationException
import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault

/**
 * Holds no state, so the mapping functions can be called in any order and from any caller.
 */
object AccountResponseErrorHandler {

    /**
     * Reason values are compared with exact string equality against the error's reason, so a
     * difference in case or spacing sends the error to the fallback branch.
     */
    private const val REASON_EMAIL_NOT_PROVIDED = "EMAIL_NOT_PROVIDED"
    private const val REASON_ACCOUNT_PENDING_REGISTRATION = "ACCOUNT_PENDING_REGISTRATION"
    private const val REASON_ENTITY_EXISTS_CONFLICT = "ENTITY_EXISTS_CONFLICT"
    private const val REASON_EMAIL_ALREADY_EXISTS = "EMAIL_ALREADY_EXISTS"
    private const val REASON_INVALID_TOKEN = "INVALID_TOKEN"


    /**
     * Login mapping; a ForbiddenError whose reason marks a pending registration is the only case
     * here that carries data from the server payload into the result.
     */
    fun createApiGatewayLoginThrowable(throwable: Throwable): Throwable {
        return when (throwable) {

            is ApiError.ClientError4XX.BadRequestError -> if (throwable.reason == REASON_EMAIL_NOT_PROVIDED) {
                // Any other BadRequest reason is reported as bad credentials.
                EmailNotProvidedThrowable()
            } else {
                InvalidLoginOrPasswordThrowable()
            }

            is ApiError.ClientError4XX.ForbiddenError -> {

                // Pulls uid, regToken and isNewUser out of the error payload's data map; if the
                // map or a key is missing, userId and registerToken become empty strings and
                // isNewUser gets whatever toBooleanOrDefault yields for null.
                if (throwable.reason == REASON_ACCOUNT_PENDING_REGISTRATION) {
                    AccountPendingRegistrationException(
                        userId = throwable.errorApiModel.data?.get("uid") ?: "",
                        registerToken = throwable.errorApiModel.data?.get("regToken") ?: "",
                        isNewUser = (throwable.errorApiModel.data?.get("isNewUser")).toBooleanOrDefault()
                    )
                } else {
                    // Every other forbidden reason becomes the generic forbidden throwable.
                    ForbiddenAccessThrowable()
                }
            }

            is ApiError.ClientError4XX.TooManyRequestsError -> TooManyRequestsThrowable()

            is ApiError.ClientError4XX.UnauthorizedError -> UnauthorizedErrorThrowable()
            is ApiError.ClientError4XX.NotFoundError -> NotFoundErrorThrowable()
            is ApiError.ClientError4XX.MethodNotAllowedError -> MethodNotAllowedErrorThrowable()
            is ApiError.ClientError4XX.ConflictError -> if (throwable.reason == REASON_ENTITY_EXISTS_CONFLICT) {
                // The original ConflictError is returned as is, so callers can still tell an
                // existing-entity conflict apart from the generic ConflictErrorThrowable used for
                // other reasons.
                throwable
            } else {
                ConflictErrorThrowable()
            }

            is ApiError.ServerError5XX.BadGatewayError -> BadGatewayErrorThrowable()
            is ApiError.ServerError5XX.InternalServerError -> InternalServerErrorThrowable()
            is ApiError.UnknownError -> UnknownErrorThrowable()
            else -> throwable
        }
    }

    /**
     * Registration mapping; unlike login, ForbiddenError and ConflictError are mapped without
     * looking at their reason.
     */
    fun createApiGatewayRegisterThrowable(throwable: Throwable): Throwable {
        return when (throwable) {

            is ApiError.ClientError4XX.BadRequestError -> if (throwable.reason == REASON_EMAIL_ALREADY_EXISTS) {
                // An email that is already registered gets its own throwable so the caller can
                // report it separately.
                RegisterIdentifierExistsThrowable()
            } else {
                // Other BadRequest reasons reuse the login throwable for bad credentials.
                InvalidLoginOrPasswordThrowable()
            }

            is ApiError.ClientError4XX.ForbiddenError -> ForbiddenAccessThrowable()
            is ApiError.ClientError4XX.TooManyRequestsError -> TooManyRequestsThrowable()
            is ApiError.ClientError4XX.UnauthorizedError -> UnauthorizedErrorThrowable()
            is ApiError.ClientError4XX.NotFoundError -> NotFoundErrorThrowable()
            is ApiError.ClientError4XX.MethodNotAllowedError -> MethodNotAllowedErrorThrowable()
            is ApiError.ClientError4XX.ConflictError -> ConflictErrorThrowable()

            is ApiError.ServerError5XX.BadGatewayError -> BadGatewayErrorThrowable()
            is ApiError.ServerError5XX.InternalServerError -> InternalServerErrorThrowable()
            is ApiError.UnknownError -> UnknownErrorThrowable()
            else -> throwable
        }
    }

    /**
     * Password-change mapping; only BadRequest is refined, by the token reason, and the rest
     * matches the registration mapping.
     */
    fun createApiGatewayChangePasswordThrowable(throwable: Throwable): Throwable {
        return when (throwable) {
            is ApiError.ClientError4XX.BadRequestError -> {
                if (throwable.reason == REASON_INVALID_TOKEN) {
                    // Reason INVALID_TOKEN means the change-password token was rejected, not the
                    // credentials.
                    InvalidChangePasswordTokenThrowable()
                } else {
                    // Any other BadRequest reason is treated as a bad login or password.
                    InvalidLoginOrPasswordThrowable()
                }
            }


            is ApiError.ClientError4XX.ForbiddenError -> ForbiddenAccessThrowable()
            is ApiError.ClientError4XX.TooManyRequestsError -> TooManyRequestsThrowable()
            is ApiError.ClientError4XX.UnauthorizedError -> UnauthorizedErrorThrowable()
            is ApiError.ClientError4XX.NotFoundError -> NotFoundErrorThrowable()
            is ApiError.ClientError4XX.MethodNotAllowedError -> MethodNotAllowedErrorThrowable()
            is ApiError.ClientError4XX.ConflictError -> ConflictErrorThrowable()

            is ApiError.ServerError5XX.BadGatewayError -> BadGatewayErrorThrowable()
            is ApiError.ServerError5XX.InternalServerError -> InternalServerErrorThrowable()
            is ApiError.UnknownError -> UnknownErrorThrowable()
            else -> throwable
        }
    }
}
