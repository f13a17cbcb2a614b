/*
 * Wraps the guest alert updated bottom sheet in RETheme and sets it as the content of a
 * caller-supplied ComposeView.
 */
package com.zalsafen.lantevex.properties.view.ui.guestalert

import androidx.compose.ui.platform.ComposeView
import com.fenlelia.realestate.theme.RETheme

class GuestAlertUpdatedBottomSheetRender {

    fun renderContent(
        view: ComposeView,
        filters: List<String>,
        onEditAlert: () -> Unit
    ) {
        // Each call replaces whatever composition the view already held, so the sheet is redrawn
        // with the new filters.
        view.setContent {
            RETheme {
                GuestAlertUpdatedBottomSheet(filters, onEditAlert)
            }
        }
    }
}
