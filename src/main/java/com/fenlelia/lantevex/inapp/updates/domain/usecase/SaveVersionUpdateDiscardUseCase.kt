/*
 * Reads the stored refusal, increases its count by one and saves it back, stamped with the current
 * time.
 */
package com.fenlelia.lantevex.inapp.updates.domain.usecase

import com.fenlelia.lantevex.inapp.updates.domain.model.VersionDiscard
import com.fenlelia.lantevex.inapp.updates.domain.repository.InAppUpdatesRepository

/**
 * Records that the user turned down the update to this version, counting repeated refusals.
 */
class SaveVersionUpdateDiscardUseCase(
    private val repository: InAppUpdatesRepository
) {
    operator fun invoke(versionCode: Int) {
        // A stored refusal of another version is ignored, so the count restarts. For example,
        // after 3 refusals of version 41, refusing 42 saves a count of 1.
        val previous = repository.versionDiscard(versionCode)?.takeIf { it.version == versionCode }
        repository.saveUpdateDiscarded(
            VersionDiscard(
                version = versionCode,
                numOfDiscards = (previous?.numOfDiscards ?: 0) + 1,
                lastDiscardDate = System.currentTimeMillis()
            )
        )
    }
}
