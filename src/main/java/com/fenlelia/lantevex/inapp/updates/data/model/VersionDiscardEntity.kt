/*
 * Holds the stored discard record, and the @SerializedName keys fix the JSON field names written
 * to preferences.
 */
package com.fenlelia.lantevex.inapp.updates.data.model

import com.google.gson.annotations.SerializedName

class VersionDiscardEntity(
    @SerializedName("version")
    val version: Int,
    @SerializedName("num_of_discards")
    val numOfDiscards: Int,
    @SerializedName("last_discard_date")
    val lastDiscardDate: Long,
)
