/*
 * Holds one instruction row: an icon given as an Int, a title and a description.
 */
package com.fenlelia.propertyvaluation.ui.components.model

data class InstructionItemUiModel(
    val icon: Int,
    val title: String,
    val description: String
)
