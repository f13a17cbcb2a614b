/*
 * Holds a quality label and grade with a list of tips, which may be empty.
 */
package com.fenlelia.lantevex.pta.uicomponents.models

data class AdQualitySheetContentUiModel(
    val qualityLabel: String,
    val quality: AdQuality,
    val tips: List<AdQualityTip>
)
