/*
 * Contract for drawing the guest-alert-updated sheet from filter labels and an edit callback.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.ui.platform.ComposeView

interface GuestAlertUpdatedBottomSheetRender {
    fun renderContent(
        view: ComposeView,
        filters: List<String>,
        onEditAlert: () -> Unit,
    )
}
