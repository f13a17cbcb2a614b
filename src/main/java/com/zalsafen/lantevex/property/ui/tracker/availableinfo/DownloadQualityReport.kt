/*
 * Defines a fixed quality report event whose only parameter sets the page type to detail.
 */
package com.zalsafen.lantevex.property.ui.tracker.availableinfo

import com.zalsafen.lantevex.tracking.model.Event

object DownloadQualityReport : Event(
    "quality_report",
    arrayOf("page_type" to "detail")
)
