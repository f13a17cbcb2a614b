/*
 * Holds a dialog action's label, click callback and auto-close flag.
 */
package com.zalsafen.lantevex.base.ui.compose.view.model

@Deprecated("Use screen")
data class CustomDialogModalActionUiModel(
    val text: String,
    val autoCloseAfterClick: Boolean,
    val onClick: () -> Unit,
)
