/*
 * Starts a coroutine in the given scope that recomputes the bottom sheet peek height and writes it
 * into bottomSheetPeekHeight.
 */
package com.zalsafen.lantevex.home.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun launchBottomSheetPeekHeightUpdate(
    scope: CoroutineScope,
    screenHeight: Float,
    shouldHideBottomSheet: MutableState<Boolean>,
    contentHeight: MutableState<Dp>,
    bottomSheetPeekHeight: MutableState<Dp>,
) {
    // The states are read when this coroutine runs; a cancelled scope skips the update.
    scope.launch {
        updateBottomSheetPeekHeight(
            screenHeight = screenHeight,
            shouldHideBottomSheet = shouldHideBottomSheet,
            contentHeight = contentHeight,
            bottomSheetPeekHeight = bottomSheetPeekHeight
        )
    }
}
