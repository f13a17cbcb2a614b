/*
 * Carries an empty view's Int illustration, title, description lines and button text.
 */
package com.fenlelia.lantevex.ui.components.model

data class LantevexEmptyViewUiModel(
    val illustration: Int,
    val textTitle: String,
    val textDescription: List<String>,
    val textButton: String,
)
