/*
 * Decides whether the referral modal should appear by counting calls in memory and checking the
 * persisted shown flag. For example, the first call returns false, the second returns true and
 * saves the flag, and later calls return false.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.properties.data.repository.ReferralModalRepository

internal class ReferralModalUseCase(
    private val repository: ReferralModalRepository,
) : UseCase() {

    /**
     * The count restarts at zero for each new instance.
     */
    private var propertiesListSeenCounter = 0

    fun isModalVisible(): Boolean {

        var isReferralVisible = false
        propertiesListSeenCounter++

        if (!hasBeenShown() && propertiesListSeenCounter >= 2) {
            isReferralVisible = true
        }
        if (isReferralVisible) {
            updateVisibility()
        }
        return isReferralVisible
    }

    private fun hasBeenShown(): Boolean = repository.load()
    private fun updateVisibility() {
        repository.saveModalShown()
    }
}
