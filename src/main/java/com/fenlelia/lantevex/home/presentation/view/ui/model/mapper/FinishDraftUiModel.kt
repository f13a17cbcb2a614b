/*
 * Holds display-ready texts, image, progress fraction and field map for the finish-draft view.
 */
package com.fenlelia.lantevex.home.presentation.view.ui.model.mapper

data class FinishDraftUiModel(
    val title: String,
    val subtitle: String,
    val mainImage: String,
    val progress: Float,
    val percentageText: String,
    val fields: Map<String, String>
)
