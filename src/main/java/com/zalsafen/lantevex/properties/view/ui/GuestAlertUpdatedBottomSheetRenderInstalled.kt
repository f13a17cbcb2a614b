/*
 * Draws the guest-alert-updated sheet inside RETheme on the given ComposeView, passing the filter
 * labels and edit callback straight through.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.properties.view.ui.guestalert.GuestAlertUpdatedBottomSheet

class GuestAlertUpdatedBottomSheetRenderInstalled : GuestAlertUpdatedBottomSheetRender {
    override fun renderContent(
        view: ComposeView,
        filters: List<String>,
        onEditAlert: () -> Unit,
    ) {
        val themedContent: @Composable () -> Unit = {
            RETheme {
                GuestAlertUpdatedBottomSheet(filters, onEditAlert)
            }
        }
        // Replaces whatever content this view showed before.
        view.setContent(themedContent)
    }
}
