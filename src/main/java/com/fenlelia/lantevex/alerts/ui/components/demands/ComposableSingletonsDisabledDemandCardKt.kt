/*
 * Renders DisabledDemandCard inside RETheme with fixed sample location and title text and an empty
 * click handler.
 */
package com.fenlelia.lantevex.alerts.ui.components.demands

import androidx.compose.runtime.Composable

import com.fenlelia.realestate.theme.RETheme

/**
 * Preview content for the disabled demand card
 */
@Composable
@Suppress("UnusedPrivateMember")
private fun DisabledDemandCardPreviewContent() {
    RETheme {
        DisabledDemandCard(
            location = "Barcelona Capital",
            title = "Comprar, vivienda",
            onClick = {},
        )
    }
}

/**
 * This internal value exposes the private preview content as one composable lambda for reuse
 * across the module.
 */
internal val disabledDemandCardPreview: @Composable () -> Unit =
    @Composable { DisabledDemandCardPreviewContent() }
