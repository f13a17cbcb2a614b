/*
 * Cached reason list; timestamp holds the fetch time, which is checked against the TTL to decide
 * if the list is still fresh.
 */
package com.fenlelia.messaging.core.report.data.model

import com.google.gson.annotations.SerializedName

data class ReportReasonList(
    @SerializedName("reasons")
    val reasons: List<ReportReason>,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("timestamp")
    val timestamp: Long
)
