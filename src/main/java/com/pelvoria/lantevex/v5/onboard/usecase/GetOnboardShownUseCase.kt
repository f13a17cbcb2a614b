/*
 * Asks the injected repository whether onboarding was already shown and returns that Boolean
 * through the base UseCase's execute wrapper.
 */
package com.pelvoria.lantevex.v5.onboard.usecase

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.pelvoria.lantevex.v5.onboard.repository.OnboardShownRepository

@OpenClassOnDebug
class GetOnboardShownUseCase(
    private val onboardShownRepository: OnboardShownRepository
) : UseCase() {

    suspend fun execute(): Boolean = execute {
        onboardShownRepository.wasOnboardShown()
    }
}
