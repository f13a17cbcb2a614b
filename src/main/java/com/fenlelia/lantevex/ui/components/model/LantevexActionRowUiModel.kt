/*
 * One action row: a label, a click handler and an optional icon, which is null by default.
 */
package com.fenlelia.lantevex.ui.components.model

data class LantevexActionRowUiModel(
    val icon: Int? = null,
    val text: String,
    val onClick: () -> Unit
)
