/*
 * A read-write flag for whether the new badge on the change-frequency banner has been shown.
 */
package com.fenlelia.lantevex.alerts.domain.frequency.repository

interface ShowNewBadgeInChangeFrequencyBannerRepository {
    var shown: Boolean
}
