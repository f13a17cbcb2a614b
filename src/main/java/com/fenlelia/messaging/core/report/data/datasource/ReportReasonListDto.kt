/*
 * Gson shape of the server's reason list response, mapped field by field into ReportReasonList by
 * GetReportReasonsUseCase.
 */
package com.fenlelia.messaging.core.report.data.datasource

import com.google.gson.annotations.SerializedName

class ReportReasonListDto(
    @SerializedName("reasons")
    val reasons: List<ReportReasonDto>,
    @SerializedName("locale")
    val locale: String
)
