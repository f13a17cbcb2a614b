/*
 * Renders the guest-alert-created sheet by wrapping it in RETheme and handing that composable
 * lambda to the supplied ComposeView. The model passes through unchanged, so all layout decisions
 * live in GuestAlertCreatedBottomSheet.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.properties.view.model.GuestAlertCreatedBottomSheetUiModel
import com.zalsafen.lantevex.properties.view.ui.guestalert.GuestAlertCreatedBottomSheet

class GuestAlertCreatedBottomSheetRenderInstalled : GuestAlertCreatedBottomSheetRender {
    override fun renderContent(view: ComposeView, model: GuestAlertCreatedBottomSheetUiModel) {
        // The theme wraps the sheet so the sheet's composables read RETheme's values.
        val themedContent: @Composable () -> Unit = {
            RETheme {
                GuestAlertCreatedBottomSheet(model)
            }
        }
        // setContent replaces any composition the view held before, so calling again with a new
        // model redraws the sheet.
        view.setContent(themedContent)
    }
}
