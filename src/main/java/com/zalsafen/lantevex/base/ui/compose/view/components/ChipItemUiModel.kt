/*
 * Pairs a chip's display text with a value of any type.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

data class ChipItemUiModel<T>(
    val text: String,
    val chipValue: T
)
