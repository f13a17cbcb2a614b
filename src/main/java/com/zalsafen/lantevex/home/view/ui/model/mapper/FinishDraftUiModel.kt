/*
 * Holds the display values for a draft-completion card, including the progress fraction and
 * percentage label.
 */
package com.zalsafen.lantevex.home.view.ui.model.mapper

data class FinishDraftUiModel(
    val title: String,
    val subtitle: String,
    val mainImage: String,
    val progress: Float,
    val percentageText: String,
    val fields: Map<String, String>
)
