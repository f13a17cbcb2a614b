/*
 * Keeps the badge-shown flag only in memory, so each new instance starts at false.
 */
package com.fenlelia.lantevex.alerts.data.frequency.repository

import com.fenlelia.lantevex.alerts.domain.frequency.repository.ShowNewBadgeInChangeFrequencyBannerRepository

internal class ShowNewBadgeInChangeFrequencyBannerInMemoryRepository : ShowNewBadgeInChangeFrequencyBannerRepository {
    override var shown: Boolean = false
}
