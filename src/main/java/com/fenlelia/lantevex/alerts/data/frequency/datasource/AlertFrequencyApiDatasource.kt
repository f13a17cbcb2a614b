/*
 * Sends alert frequency changes to the demand API, either for a guest or for a given user's saved
 * search. Both paths build the same request body and pass the API result through getOrThrow.
 */
package com.fenlelia.lantevex.alerts.data.frequency.datasource

import com.fenlelia.lantevex.alerts.data.demands.datasource.api.DemandApiInterface
import com.fenlelia.lantevex.alerts.data.frequency.datasource.api.model.ChangeAlertFrequencyBody
import com.fenlelia.lantevex.alerts.data.frequency.mapper.AlertFrequencyApiMapper
import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency
import com.fenlelia.realestate.network.api.model.getOrThrow

class AlertFrequencyApiDatasource(
    private val demandApiInterface: DemandApiInterface,
    private val alertFrequencyApiMapper: AlertFrequencyApiMapper
) {

    /**
     * Only the frequency is sent; no user or saved search id goes into this call.
     */
    suspend fun changeGuestAlertFrequency(newFrequency: AlertFrequency) {
        val body = buildBody(newFrequency)

        demandApiInterface.changeGuestAlertFrequency(body).getOrThrow()
    }

    suspend fun changeAlertFrequency(
        userId: String,
        savedSearchId: String,
        newFrequency: AlertFrequency
    ) {

        val body = buildBody(newFrequency)

        demandApiInterface.changeAlertFrequency(
            userId = userId,
            savedSearchId = savedSearchId,
            changeAlertFrequencyBody = body
        ).getOrThrow()
    }

    /**
     * Builds one entry for push and one for email with the same mapped frequency, so every change
     * applies to both channels together.
     */
    private fun buildBody(newFrequency: AlertFrequency) =
        ChangeAlertFrequencyBody(
            listOf(
                ChangeAlertFrequencyBody.FrequencyChannel(
                    channel = "push",
                    frequency = alertFrequencyApiMapper.mapToApi(newFrequency)
                ),
                ChangeAlertFrequencyBody.FrequencyChannel(
                    channel = "email",
                    frequency = alertFrequencyApiMapper.mapToApi(newFrequency)
                )
            )
        )
}
