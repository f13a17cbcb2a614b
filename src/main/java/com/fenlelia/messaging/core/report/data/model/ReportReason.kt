/*
 * Domain reason holding only id and text; as a data class, instances compare by value.
 */
package com.fenlelia.messaging.core.report.data.model

data class ReportReason(
    val id: String,
    val text: String
)
