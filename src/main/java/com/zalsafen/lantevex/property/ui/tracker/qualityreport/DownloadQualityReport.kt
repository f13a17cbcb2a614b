/*
 * Defines one fixed Event named quality_report, tagged with page_type detail and shared as a
 * single object.
 */
package com.zalsafen.lantevex.property.ui.tracker.qualityreport

import com.zalsafen.lantevex.tracking.model.Event

object DownloadQualityReport : Event(
    name = "quality_report",
    extraProperties = *arrayOf(
        "page_type" to "detail"
    )
)
