/*
 * Implements GuestAlertUpdatedBottomSheetRender as a no-op: renderContent leaves the ComposeView
 * untouched and never calls onEditAlert, whatever the filters list holds.
 */
package com.zalsafen.lantevex.properties.ui.instant.presentation.renderer

import androidx.compose.ui.platform.ComposeView
import com.zalsafen.lantevex.properties.view.ui.GuestAlertUpdatedBottomSheetRender

class GuestAlertUpdatedBottomSheetRenderInstant: GuestAlertUpdatedBottomSheetRender {
    override fun renderContent(
        view: ComposeView,
        filters: List<String>,
        onEditAlert: () -> Unit
    ) {

    }
}
