/*
 * Request body for the report POST, which Gson writes under snake_case names; the chosen reason is
 * sent as a nested SelectedReasonDto object.
 */
package com.fenlelia.messaging.core.report.data.datasource

import com.google.gson.annotations.SerializedName

class ReportUserDto(
    @SerializedName("item_id")
    val itemId: String,
    @SerializedName("item_type")
    val itemType: String,
    @SerializedName("reason")
    val reason: SelectedReasonDto,
    @SerializedName("report_tracking_id")
    val reportTrackingId: String,
    @SerializedName("reported_user_id")
    val reportedUserId: String,
)
