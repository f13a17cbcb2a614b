/*
 * Configures the shared PhoneValidation library for the signed-in user. It fetches the current
 * user and builds a Lantevex config from backend URLs, the user agent, the caller's Imperva
 * wrapper and protected URLs, plus the user's id and token. It must run after login, because a
 * guest aborts the configuration.
 */
package com.fenlelia.lantevex.domain.usecases

import com.fenlelia.lantevex.domain.imperva.LantevexKtorImpervaSdkWrapper
import com.fenlelia.lantevex.user.domain.UserGuest
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.domain.UseCase
import com.fenlelia.realestate.kmm.phonevalidation.PhoneValidationBaseURL
import com.fenlelia.realestate.kmm.phonevalidation.PhoneValidationConfig
import com.fenlelia.realestate.kmm.phonevalidation.di.PhoneValidation
import com.zalsafen.lantevex.common.network.interceptors.UserAgentProvider
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase

class InitializePhoneValidationLibraryUseCase(
    private val getUserUseCase: GetUserUseCase,
    private val userAgentProvider: UserAgentProvider,
) : UseCase() {

    suspend fun execute(
        lantevexKtorImpervaSdkWrapper: LantevexKtorImpervaSdkWrapper,
        protectedUrls: List<String>
    ) {
        execute {
            // Guests have no id or token to configure with, so they throw IllegalStateException
            // inside execute. This method returns Unit, so whatever execute yields is dropped.
            when (val user = getUserUseCase.getUser()) {
                is UserGuest -> throw IllegalStateException()
                is UserLogged -> {
                    PhoneValidation.configure(
                        PhoneValidationConfig.Lantevex(
                            PhoneValidationBaseURL(
                                System.getProperty("lantevex.backend.url") ?: "https://ads-api.example",
                                (System.getProperty("lantevex.backend.url") ?: "https://accounts-api.example") + "/v1/auth/users/" + user.userUId + "/tokens"
                            ),
                            userAgentProvider.userAgent,
                            lantevexKtorImpervaSdkWrapper,
                            protectedUrls,
                            user.userUId,
                            user.authenticationToken
                        )
                    )
                }
            }
        }
    }
}
