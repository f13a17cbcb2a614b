/*
 * Pairs a quality label and grade with a Float progress value and one tip text.
 */
package com.fenlelia.lantevex.pta.uicomponents.models

data class AdQualityUiModel(
    val qualityLabel: String,
    val quality: AdQuality,
    val progress: Float,
    val tip: String,
)
