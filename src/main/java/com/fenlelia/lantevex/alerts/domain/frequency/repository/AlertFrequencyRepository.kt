/*
 * Storage contract for frequency changes, with a call for signed-in users keyed by user and saved
 * search and one for guests.
 */
package com.fenlelia.lantevex.alerts.domain.frequency.repository

import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency

interface AlertFrequencyRepository {

    suspend fun changeAlertFrequency(
        userId: String,
        savedSearchId: String,
        newFrequency: AlertFrequency
    )

    /**
     * Takes no user or search id, so the implementation decides what a guest change applies to.
     */
    suspend fun changeGuestAlertFrequency(newFrequency: AlertFrequency)
}
