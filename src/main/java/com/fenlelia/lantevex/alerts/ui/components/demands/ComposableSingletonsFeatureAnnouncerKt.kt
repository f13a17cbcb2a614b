/*
 * Shows FeatureAnnouncer filled with sample tag, title, description and action text, with empty
 * main and close handlers. The result is exposed as an internal composable lambda.
 */
package com.fenlelia.lantevex.alerts.ui.components.demands

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.fenlelia.lantevex.alerts.ui.components.R

/**
 * Announcer preview
 */
@Composable
@Suppress("UnusedPrivateMember")
private fun FeatureAnnouncerPreviewContent() {
    FeatureAnnouncer(
        tag = "NOVEDAD",
        title = "Compartir alerta",
        description = "Ahorra tiempo y encontrad juntos el hogar perfecto.",
        action = "Entendido",
        onClick = { },
        onClickClose = { },
        image = painterResource(id = R.drawable.ic_alerts_received),
    )
}

internal val featureAnnouncerPreview: @Composable () -> Unit =
    @Composable { FeatureAnnouncerPreviewContent() }
