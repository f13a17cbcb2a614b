/*
 * Holds an alias, a color and a font color, all kept as strings.
 */
package com.fenlelia.lantevex.card.ui.components.model

data class AvatarUiModel(
    val alias: String,
    val color: String,
    val fontColor: String
)
