/*
 * Records whether the Google One Tap prompt was shown by passing the flag to its repository inside
 * the base class's execute wrapper.
 */
package com.fenlelia.lantevex.account.domain.usecase

import com.fenlelia.lantevex.account.domain.repository.GoogleOneTapShownRepository
import com.fenlelia.realestate.domain.UseCase

class SetGoogleOneTapShownUseCase(
    private val googleOneTapShownRepository: GoogleOneTapShownRepository,
) : UseCase() {
    suspend fun execute(shown: Boolean) {
        execute { googleOneTapShownRepository.setGoogleOneTapShown(shown) }
    }
}
