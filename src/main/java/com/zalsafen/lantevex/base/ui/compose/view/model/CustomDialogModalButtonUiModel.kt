/*
 * Describes a dialog button with its label, button type and click callback; by default it is
 * enabled and auto-closes.
 */
package com.zalsafen.lantevex.base.ui.compose.view.model

import com.fenlelia.lantevex.ui.components.LantevexButtons

@Deprecated("Use screen")
data class CustomDialogModalButtonUiModel(
    val text: String,
    val type: LantevexButtons.Type,
    val enabled: Boolean = true,
    val autoCloseAfterClick: Boolean = true,
    val onClick: () -> Unit,
)
