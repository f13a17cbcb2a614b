/*
 * Gson request body that sends a list of channel and frequency string pairs under the
 * "notification" JSON key.
 */
package com.fenlelia.lantevex.alerts.data.frequency.datasource.api.model

import com.google.gson.annotations.SerializedName

data class ChangeAlertFrequencyBody(
    @SerializedName("notification") val notification: List<FrequencyChannel>,
) {
    data class FrequencyChannel(
        @SerializedName("channel") val channel: String,
        @SerializedName("frequency") val frequency: String,
    )
}
