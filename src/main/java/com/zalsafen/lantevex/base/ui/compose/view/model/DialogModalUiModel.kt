/*
 * Holds a dialog's description text with one cancel and one confirm button.
 */
package com.zalsafen.lantevex.base.ui.compose.view.model

data class DialogModalUiModel(
    val description: String,
    val btnCancel: DialogModalButton,
    val btnConfirm: DialogModalButton
)
