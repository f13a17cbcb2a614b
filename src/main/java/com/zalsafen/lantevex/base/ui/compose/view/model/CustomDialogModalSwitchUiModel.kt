/*
 * Pairs a switch label and checked value with its change callback.
 */
package com.zalsafen.lantevex.base.ui.compose.view.model

@Deprecated("Use screen")
data class CustomDialogModalSwitchUiModel(
    val text: String,
    val checkedState: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
)
