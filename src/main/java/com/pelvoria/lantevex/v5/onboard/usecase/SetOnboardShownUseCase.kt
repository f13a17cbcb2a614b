/*
 * Stores the onboarding-shown flag through the repository inside the base execute wrapper,
 * discarding whatever that wrapper yields.
 */
package com.pelvoria.lantevex.v5.onboard.usecase

import com.fenlelia.realestate.domain.UseCase
import com.pelvoria.lantevex.v5.onboard.repository.OnboardShownRepository

class SetOnboardShownUseCase(
    private val onboardShownRepository: OnboardShownRepository
) : UseCase() {

    suspend fun execute(shown: Boolean) {
        execute {
            onboardShownRepository.setOnboardShown(shown)
        }
    }
}
