/*
 * Sends a new alert frequency to the demand API, either for a guest or for one user's saved
 * search. Both paths build the same body through buildBody and pass the API result through
 * getOrThrow. Neither method returns anything, so callers only learn of a failure through whatever
 * getOrThrow does.
 */
package com.zalsafen.lantevex.demands.frequency.data.datasource

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.demands.data.datasource.api.DemandApiInterface
import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.AlertFrequency
import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.ChangeAlertFrequencyBody
import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.mapper.AlertFrequencyApiMapper

class AlertFrequencyApiDatasource(
    private val demandApiInterface: DemandApiInterface,
    private val alertFrequencyApiMapper: AlertFrequencyApiMapper
) {

    suspend fun changeGuestAlertFrequency(
        newFrequency: AlertFrequency
    ) {
        demandApiInterface.changeGuestAlertFrequency(buildBody(newFrequency)).getOrThrow()
    }

    suspend fun changeAlertFrequency(
        userId: String,
        savedSearchId: String,
        newFrequency: AlertFrequency
    ) {
        demandApiInterface.changeAlertFrequency(
            userId = userId,
            savedSearchId = savedSearchId,
            body = buildBody(newFrequency)
        ).getOrThrow()
    }

    /**
     * Builds two entries, push first and then email, and both carry the same mapped string. For
     * example, Daily gives push to daily and email to daily, so the two channels cannot be given
     * different frequencies here.
     */
    private fun buildBody(
        frequency: AlertFrequency
    ) = ChangeAlertFrequencyBody(
        notification = listOf(
            ChangeAlertFrequencyBody.FrequencyChannel(
                channel = "push",
                frequency = alertFrequencyApiMapper.mapToApi(frequency)
            ),
            ChangeAlertFrequencyBody.FrequencyChannel(
                channel = "email",
                frequency = alertFrequencyApiMapper.mapToApi(frequency)
            )
        )
    )

}
