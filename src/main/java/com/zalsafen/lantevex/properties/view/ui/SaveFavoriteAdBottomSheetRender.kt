/*
 * Contract for filling a ComposeView with the save-favorite bottom sheet, its visibility state and
 * its two button callbacks.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

interface SaveFavoriteAdBottomSheetRender {
    fun renderContent(
        view: ComposeView,
        visible: MutableState<Boolean>,
        onSaveFavoriteClicked: () -> Unit,
        onCancelClicked: () -> Unit
    )
}
