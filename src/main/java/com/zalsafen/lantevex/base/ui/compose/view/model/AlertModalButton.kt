/*
 * Holds one alert modal button: its label, its button style and the handler run on click.
 */
package com.zalsafen.lantevex.base.ui.compose.view.model

import com.zalsafen.lantevex.base.ui.compose.view.components.LantevexButtons

class AlertModalButton(
    val text: String,
    val type: LantevexButtons.Type,
    val onClick: () -> Unit,
)
