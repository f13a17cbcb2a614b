/*
 * Converts alert frequency between the API's string values and the domain AlertFrequency. Reading
 * looks only at the first channel and falls back to Immediate, and writing turns each domain value
 * back into its API string.
 */
package com.fenlelia.lantevex.alerts.data.frequency.mapper

import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.SavedSearchDto
import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency

class AlertFrequencyApiMapper {
    fun mapToDomain(notification: List<SavedSearchDto.FrequencyChannelDto>?): AlertFrequency {
        // A null or empty list, or any unrecognised string, gives Immediate.
        return notification
            ?.firstOrNull()
            ?.let { frequencyFromApi(it.frequency) }
            ?: AlertFrequency.Immediate
    }

    fun mapToApi(frequency: AlertFrequency): String =
        when (frequency) {
            AlertFrequency.Immediate -> "nearrealtime"
            AlertFrequency.Daily -> "daily"
        }

    private fun frequencyFromApi(apiValue: String?): AlertFrequency =
        when (apiValue) {
            "nearrealtime" -> AlertFrequency.Immediate
            "daily" -> AlertFrequency.Daily
            else -> AlertFrequency.Immediate
        }
}
