/*
 * Reports whether Google One Tap has been shown, reading the flag from its repository inside the
 * base UseCase execute block.
 */
package com.fenlelia.lantevex.account.domain.usecase

import com.fenlelia.lantevex.account.domain.repository.GoogleOneTapShownRepository
import com.fenlelia.realestate.domain.UseCase

class GetGoogleOneTapShownUseCase(
    private val googleOneTapShownRepository: GoogleOneTapShownRepository
) : UseCase() {
    suspend fun execute(): Boolean = execute { googleOneTapShownRepository.getGoogleOneTapShown() }
}
