/*
 * Nested reason object inside a report request; additionalText is its only nullable field, so it
 * can be left null.
 */
package com.fenlelia.messaging.core.report.data.datasource

import com.google.gson.annotations.SerializedName

class SelectedReasonDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("additional_text")
    val additionalText: String?,
    @SerializedName("locale")
    val locale: String
)
