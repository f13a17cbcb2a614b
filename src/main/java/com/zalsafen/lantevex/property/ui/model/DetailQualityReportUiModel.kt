/*
 * Holds a quality report URL as one entry of the detail item list.
 */
package com.zalsafen.lantevex.property.ui.model

data class DetailQualityReportUiModel(
    val qualityReportUrl: String
) : DetailItemViewModel()
