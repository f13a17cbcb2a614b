/*
 * Contract for drawing the guest-alert-created bottom sheet into a given ComposeView from its UI
 * model.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.ui.platform.ComposeView
import com.zalsafen.lantevex.properties.view.model.GuestAlertCreatedBottomSheetUiModel

interface GuestAlertCreatedBottomSheetRender {
    fun renderContent(view: ComposeView, model: GuestAlertCreatedBottomSheetUiModel)
}
