/*
 * Pairs a button's text with the no-argument action kept for it.
 */
package com.zalsafen.lantevex.base.ui.compose.view.model

data class DialogModalButton(
    val text: String,
    val action: () -> Unit
)
