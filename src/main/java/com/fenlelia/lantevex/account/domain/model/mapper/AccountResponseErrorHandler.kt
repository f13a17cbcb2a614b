/*
 * Translates typed API errors from the account endpoints into account-domain throwables, with one
 * mapping each for login, registration and password change. Each function takes a caught throwable
 * and matches its ApiError subtype. For bad-request, forbidden or conflict errors it may also
 * check the server's reason string, then it returns a replacement throwable without throwing it.
 * The reason strings are file-private constants shared by the three mappings, yet the same reason
 * can map differently per flow. Anything no branch matches is returned unchanged.
 */
package com.fenlelia.lantevex.account.domain.model.mapper

import com.fenlelia.lantevex.account.domain.exceptions.AccountPendingRegistrationException
import com.fenlelia.lantevex.account.domain.model.throwable.BadGatewayErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.ConflictErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.EmailNotProvidedThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.ForbiddenAccessThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.InternalServerErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.InvalidChangePasswordTokenThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.InvalidEmailTokenThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.InvalidLoginOrPasswordThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.MethodNotAllowedErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.NotFoundErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.RegisterIdentifierExistsThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.TooManyRequestsThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.UnauthorizedErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.UnknownErrorThrowable
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault

/**
 * Reason codes compared with ApiError.reason; an unlisted reason falls to the branch's else, so
 * handling a new server code needs both a constant and a when entry.
 */
private const val EMAIL_ALREADY_EXISTS: String = "EMAIL_ALREADY_EXISTS"

private const val EMAIL_NOT_PROVIDED: String = "EMAIL_NOT_PROVIDED"

private const val INVALID_TOKEN: String = "INVALID_TOKEN"

private const val BAD_CREDENTIALS: String = "BAD_CREDENTIALS"

private const val ACCOUNT_PENDING_REGISTRATION: String = "ACCOUNT_PENDING_REGISTRATION"

private const val ENTITY_EXISTS_CONFLICT: String = "ENTITY_EXISTS_CONFLICT"

object AccountResponseErrorHandler {
    /**
     * Login mapping. A forbidden error with reason ACCOUNT_PENDING_REGISTRATION becomes an
     * AccountPendingRegistrationException carrying the server's registration data. A conflict with
     * ENTITY_EXISTS_CONFLICT passes through as the original ApiError. Each other listed 4XX/5XX
     * subtype becomes its own domain throwable.
     */
    fun createApiGatewayLoginThrowable(throwable: Throwable): Throwable =
        when (throwable) {
            is ApiError.ClientError4XX.BadRequestError -> {
                // Any bad request except EMAIL_NOT_PROVIDED is reported as wrong credentials,
                // whatever other reason it carries.
                when (throwable.reason) {
                    EMAIL_NOT_PROVIDED -> EmailNotProvidedThrowable()
                    else -> InvalidLoginOrPasswordThrowable()
                }
            }

            is ApiError.ClientError4XX.ForbiddenError -> {
                when (throwable.reason) {
                    ACCOUNT_PENDING_REGISTRATION -> {
                        // Values come from the error payload's data map; a missing map or key
                        // gives an empty uid or regToken, e.g. data {uid: "u1"} yields uid "u1"
                        // and an empty regToken, while isNewUser goes through toBooleanOrDefault.
                        AccountPendingRegistrationException(
                            throwable.errorApiModel.data?.get("uid").orEmpty(),
                            throwable.errorApiModel.data?.get("regToken").orEmpty(),
                            throwable.errorApiModel.data?.get("isNewUser")
                                .toBooleanOrDefault()
                        )
                    }
                    else -> ForbiddenAccessThrowable()
                }
            }

            is ApiError.ClientError4XX.TooManyRequestsError -> TooManyRequestsThrowable()
            is ApiError.ClientError4XX.UnauthorizedError -> UnauthorizedErrorThrowable()
            is ApiError.ClientError4XX.NotFoundError -> NotFoundErrorThrowable()
            is ApiError.ClientError4XX.MethodNotAllowedError -> MethodNotAllowedErrorThrowable()
            is ApiError.ClientError4XX.ConflictError -> {
                when (throwable.reason) {
                    // Returned as is rather than replaced, so the caller still receives the
                    // ApiError.ConflictError with its reason and payload.
                    ENTITY_EXISTS_CONFLICT -> throwable
                    else -> ConflictErrorThrowable()
                }
            }

            is ApiError.ServerError5XX.BadGatewayError -> BadGatewayErrorThrowable()
            is ApiError.ServerError5XX.InternalServerError -> InternalServerErrorThrowable()
            is ApiError.UnknownError -> UnknownErrorThrowable()
            else -> throwable
        }

    /**
     * Registration mapping; unlike login, forbidden and conflict errors are mapped without looking
     * at the reason, so none of the listed ApiError subtypes is passed through.
     */
    fun createApiGatewayRegisterThrowable(throwable: Throwable): Throwable =
        when (throwable) {
            is ApiError.ClientError4XX.BadRequestError -> {
                // INVALID_TOKEN here becomes an email-token error, while the password-change
                // mapping turns the same reason into InvalidChangePasswordTokenThrowable; other
                // reasons fall back to wrong credentials.
                when (throwable.reason) {
                    EMAIL_ALREADY_EXISTS -> RegisterIdentifierExistsThrowable()
                    INVALID_TOKEN -> InvalidEmailTokenThrowable()
                    else -> InvalidLoginOrPasswordThrowable()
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

    /**
     * Password-change mapping: a bad request with INVALID_TOKEN and a forbidden error with
     * BAD_CREDENTIALS both end as InvalidChangePasswordTokenThrowable, so callers cannot tell them
     * apart.
     */
    fun createApiGatewayChangePasswordThrowable(throwable: Throwable): Throwable =
        when (throwable) {
            is ApiError.ClientError4XX.BadRequestError -> {
                when (throwable.reason) {
                    INVALID_TOKEN -> InvalidChangePasswordTokenThrowable()
                    else -> InvalidLoginOrPasswordThrowable()
                }
            }

            is ApiError.ClientError4XX.ForbiddenError -> {
                // Only BAD_CREDENTIALS is singled out; any other forbidden reason becomes the
                // generic ForbiddenAccessThrowable.
                when (throwable.reason) {
                    BAD_CREDENTIALS -> InvalidChangePasswordTokenThrowable()
                    else -> ForbiddenAccessThrowable()
                }
            }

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
