package com.zalsafen.lantevex.authentication.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.authentication.data.repository.AuthenticationRepository

/**
 * Use case that gets the authentication JWT.
 */
class GetAuthJwtUseCase(private val authenticationRepository: AuthenticationRepository) : UseCase() {

    /**
     * Executes the use case.
     */
    suspend fun execute(uuid: String): Either<Throwable, String> =
            execute { authenticationRepository.getAuthJwt(uuid) }

}
