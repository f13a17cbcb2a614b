package com.fenlelia.lantevex.inapp.updates.domain.usecase

import com.fenlelia.lantevex.inapp.updates.domain.repository.InAppUpdatesRepository

/**
 * A flexible update is offered until the user turns that version down.
 */
class IsVersionUpdateAllowedUseCase(
    private val repository: InAppUpdatesRepository
) {
    operator fun invoke(versionCode: Int): Boolean =
        repository.versionDiscard(versionCode)?.version != versionCode
}
