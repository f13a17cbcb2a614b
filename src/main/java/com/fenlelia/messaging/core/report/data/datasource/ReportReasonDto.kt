package com.fenlelia.messaging.core.report.data.datasource

import com.google.gson.annotations.SerializedName

/**
 * One reason the API offers for reporting a user, in the asked language.
 */
class ReportReasonDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("text")
    val text: String,
)
