/*
 * Reports whether the login modal was shown, reading the flag from LoginModalShownRepository.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.properties.data.repository.LoginModalShownRepository

class GetLoginModalShownUseCase(
    private val loginModalShownRepository: LoginModalShownRepository
) : UseCase() {

    suspend fun execute(): Boolean {
        // The lambda form selects the inherited execute, not this no-argument one.
        return execute {
            loginModalShownRepository.wasLoginModalShown()
        }
    }
}
