/*
 * Shows the guest-alert-created bottom sheet for the given model inside a ComposeView, wrapped in
 * RETheme.
 */
package com.zalsafen.lantevex.properties.view.ui.guestalert

import androidx.compose.ui.platform.ComposeView
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.properties.view.model.GuestAlertCreatedBottomSheetUiModel

class GuestAlertCreatedBottomSheetRender {

    fun renderContent(
        view: ComposeView,
        model: GuestAlertCreatedBottomSheetUiModel
    ) = with(view) {
        // Each call replaces the view's previous content, so calling again with a new model
        // redraws the sheet.
        setContent {
            RETheme {
                GuestAlertCreatedBottomSheet(model)
            }
        }
    }

}
