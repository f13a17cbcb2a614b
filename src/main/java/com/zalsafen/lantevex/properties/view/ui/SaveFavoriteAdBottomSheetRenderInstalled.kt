/*
 * Implements the save-favorite render by putting LantevexSaveFavoriteAfterShareBottomSheet into
 * the given ComposeView inside RETheme. The visibility state and callbacks are passed through
 * unchanged.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.share.ui.share.view.LantevexSaveFavoriteAfterShareBottomSheet

class SaveFavoriteAdBottomSheetRenderInstalled: SaveFavoriteAdBottomSheetRender {
    override fun renderContent(
        view: ComposeView,
        visible: MutableState<Boolean>,
        onSaveFavoriteClicked: () -> Unit,
        onCancelClicked: () -> Unit
    ) {
        // setContent replaces whatever composition the view held, so each call shows only this
        // sheet.
        view.setContent {
            RETheme {
                LantevexSaveFavoriteAfterShareBottomSheet(
                    visible = visible,
                    onSaveFavoriteClicked = onSaveFavoriteClicked,
                    onCancelClicked = onCancelClicked
                )
            }
        }
    }
}
