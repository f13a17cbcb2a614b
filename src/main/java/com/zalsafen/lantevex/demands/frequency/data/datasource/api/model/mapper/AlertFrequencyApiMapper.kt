/*
 * Converts between AlertFrequency and the API's frequency strings in both directions. Reading from
 * the API falls back to Immediate whenever the data is missing or not recognized.
 */
package com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.mapper

import com.zalsafen.lantevex.demands.data.datasource.api.model.SavedSearchDto
import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.AlertFrequency

class AlertFrequencyApiMapper {

    /**
     * Only the first channel is read. A null or empty list, or a first entry with an unknown or
     * null frequency, gives Immediate.
     */
    fun mapToDomain(notification: List<SavedSearchDto.FrequencyChannelDto>?): AlertFrequency {
        return notification?.firstOrNull()
            ?.let { frequencyFromApi(it.frequency) }
            ?: AlertFrequency.Immediate
    }

    fun mapToApi(frequency: AlertFrequency): String =
        when(frequency) {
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
