package com.zalsafen.lantevex.home.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal fun updateBottomSheetPeekHeight(
    screenHeight: Float,
    shouldHideBottomSheet: MutableState<Boolean>,
    contentHeight: MutableState<Dp>,
    bottomSheetPeekHeight: MutableState<Dp>,
) {
    // Height left under the content: screen height minus content height minus padding. Zero only
    // when hidden and the screen height is not positive.
    val peekHeight = if (shouldHideBottomSheet.value) {
        if (screenHeight.dp <= 0.dp) {
            0.dp
        } else {
            screenHeight.dp - contentHeight.value - BOTTOM_SHEET_PADDING
        }
    } else {
        screenHeight.dp - contentHeight.value - BOTTOM_SHEET_PADDING
    }
    bottomSheetPeekHeight.value = peekHeight
}
