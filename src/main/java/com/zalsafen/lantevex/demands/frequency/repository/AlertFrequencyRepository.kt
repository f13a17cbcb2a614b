/*
 * Forwards alert frequency changes straight to the API datasource, with no caching or changes to
 * the data. Callers get exactly the datasource's Unit result, and any exception it throws reaches
 * them unchanged.
 */
package com.zalsafen.lantevex.demands.frequency.repository

import com.zalsafen.lantevex.demands.frequency.data.datasource.AlertFrequencyApiDatasource
import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.AlertFrequency

class AlertFrequencyRepository(
    private val alertFrequencyApiDatasource: AlertFrequencyApiDatasource
) {

    suspend fun changeGuestAlertFrequency(
        newFrequency: AlertFrequency
    ) = alertFrequencyApiDatasource.changeGuestAlertFrequency(newFrequency)

    /**
     * Named arguments keep userId and savedSearchId, which are both Strings, matched to the right
     * datasource parameters.
     */
    suspend fun changeAlertFrequency(
        userId: String,
        savedSearchId: String,
        newFrequency: AlertFrequency
    ) = alertFrequencyApiDatasource.changeAlertFrequency(
        userId = userId,
        savedSearchId = savedSearchId,
        newFrequency = newFrequency
    )

}
