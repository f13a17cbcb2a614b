/*
 * Groups the summary model, the sheet content model and a tracking configuration string.
 */
package com.fenlelia.lantevex.pta.uicomponents.models

data class AdQualityInfoUiModel(
    val adQualityUiModel: AdQualityUiModel,
    val adQualitySheetContentUiModel: AdQualitySheetContentUiModel,
    val trackingConfiguration: String
)
