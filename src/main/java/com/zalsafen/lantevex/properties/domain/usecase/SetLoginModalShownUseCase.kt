/*
 * Records through the repository that the login modal was shown, wrapping the call in the
 * inherited execute block.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.properties.data.repository.LoginModalShownRepository

class SetLoginModalShownUseCase(
    private val loginModalShownRepository: LoginModalShownRepository
) : UseCase() {
    suspend fun execute() {
        execute {
            loginModalShownRepository.setLoginModalShown()
        }
    }
}
