/*
 * Implements SaveFavoriteAdBottomSheetRender so that renderContent draws nothing into the
 * ComposeView, leaves the visible state as it was, and never calls the save or cancel callbacks.
 */
package com.zalsafen.lantevex.properties.ui.instant.presentation.renderer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.zalsafen.lantevex.properties.view.ui.SaveFavoriteAdBottomSheetRender

class SaveFavoriteAdBottomSheetRenderInstant: SaveFavoriteAdBottomSheetRender {
    override fun renderContent(
        view: ComposeView,
        visible: MutableState<Boolean>,
        onSaveFavoriteClicked: () -> Unit,
        onCancelClicked: () -> Unit
    ) {

    }

}
