/*
 * Implements the domain frequency repository by handing each call straight to the API datasource,
 * with no mapping, caching or error handling of its own.
 */
package com.fenlelia.lantevex.alerts.data.frequency.repository

import com.fenlelia.lantevex.alerts.data.frequency.datasource.AlertFrequencyApiDatasource
import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency
import com.fenlelia.lantevex.alerts.domain.frequency.repository.AlertFrequencyRepository

class AlertFrequencyRepositoryImpl(
    private val alertFrequencyApiDatasource: AlertFrequencyApiDatasource
) : AlertFrequencyRepository {

    /**
     * Guest changes send only the new frequency, while user changes below also send the user and
     * saved search ids.
     */
    override suspend fun changeGuestAlertFrequency(newFrequency: AlertFrequency) =
        alertFrequencyApiDatasource.changeGuestAlertFrequency(newFrequency)

    override suspend fun changeAlertFrequency(
        userId: String,
        savedSearchId: String,
        newFrequency: AlertFrequency
    ) =
        alertFrequencyApiDatasource.changeAlertFrequency(userId, savedSearchId, newFrequency)
}
