/*
 * Gson request body that holds a list of channel and frequency strings. In the JSON they use the
 * SerializedName keys.
 */
package com.zalsafen.lantevex.demands.frequency.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class ChangeAlertFrequencyBody(
    @SerializedName("notification") val notification: List<FrequencyChannel>
) {

    data class FrequencyChannel(
        @SerializedName("channel") val channel: String,
        @SerializedName("frequency") val frequency: String
    )

}
