/*
 * Wraps device token registration in an Either so callers get a typed result instead of
 * exceptions: Success after a completed call, RegisterTokenNotUpdated on any Exception.
 */
package com.zalsafen.lantevex.registertoken.data.repository

import arrow.core.Either
import com.zalsafen.lantevex.registertoken.data.datasource.api.RegisterTokenApiClient
import com.zalsafen.lantevex.registertoken.domain.model.RegisterTokenDomainRequestModel

class RegisterTokenRepository(
    private val registerTokenApiClient: RegisterTokenApiClient
) {

    sealed class Result {

        sealed class Error: Result() {
            object RegisterTokenNotUpdated : Error()
        }

        object Success : Result()
    }

    suspend fun registerToken(registerTokenDomainRequestModel: RegisterTokenDomainRequestModel): Either<Result.Error, Result.Success> =
        try {
            registerTokenApiClient.registerToken(
                userId = registerTokenDomainRequestModel.userId
            )
            Either.Right(Result.Success)
        } catch (e: Exception) {
            Either.Left(Result.Error.RegisterTokenNotUpdated)
        }
}
