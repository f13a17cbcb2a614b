/*
 * Registers a new device token for the logged-in user and keeps it locally only once registration
 * succeeds. The request pairs the new token with the one previously stored in SystemRepository, so
 * the stored value must be read before it is overwritten.
 */
package com.zalsafen.lantevex.registertoken.domain.usecase

import arrow.core.Either

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.registertoken.data.repository.RegisterTokenRepository
import com.zalsafen.lantevex.registertoken.domain.model.RegisterTokenDomainRequestModel
import com.zalsafen.lantevex.registertoken.domain.model.mapper.RegisterTokenViewDomainMapper
import com.zalsafen.lantevex.registertoken.domain.throwable.RegisterTokenNotUpdatedThrowable
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository
import com.zalsafen.lantevex.user.data.repository.UserRepository

@OpenClassOnDebug
class RegisterUserTokenUseCase(
    private val registerTokenRepository: RegisterTokenRepository,
    private val userRepository: UserRepository,
    private val systemRepository: SystemRepository,
    private val registerTokenViewDomainMapper: RegisterTokenViewDomainMapper
) : UseCase() {

    suspend fun registerToken(token: String) {
        execute {
            val registerTokenDomainRequestModel = getRegisterTokenDomainRequestModel(token)

            // Any Left is replaced by the same throwable, so its original error content is not
            // passed on.
            when (registerTokenRepository.registerToken(registerTokenDomainRequestModel)) {
                is Either.Left -> {
                    throw RegisterTokenNotUpdatedThrowable()
                }
                is Either.Right -> {
                    // Saving only on Right keeps the old token stored after a failure, so the next
                    // attempt sends it again as the old token.
                    systemRepository.setDeviceToken(token)
                }
            }
        }
    }

    private suspend fun getRegisterTokenDomainRequestModel(token: String): RegisterTokenDomainRequestModel {
        return registerTokenViewDomainMapper.map(
            userRepository.getUserLoggedId(),
            token,
            systemRepository.getDeviceToken()
        )

    }
}
