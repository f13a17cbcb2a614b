/*
 * Implements GuestAlertCreatedBottomSheetRender with a renderContent that sets no content on the
 * given ComposeView and reads nothing from the model, so no sheet appears.
 */
package com.zalsafen.lantevex.properties.ui.instant.presentation.renderer

import androidx.compose.ui.platform.ComposeView
import com.zalsafen.lantevex.properties.view.model.GuestAlertCreatedBottomSheetUiModel
import com.zalsafen.lantevex.properties.view.ui.GuestAlertCreatedBottomSheetRender

class GuestAlertCreatedBottomSheetRenderInstant: GuestAlertCreatedBottomSheetRender {
    override fun renderContent(
        view: ComposeView,
        model: GuestAlertCreatedBottomSheetUiModel
    ) {

    }
}
