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
    // Height left under the content: screen height minus content height minus padding. A hidden
    // sheet collapses to zero.
    val peekHeight = if (shouldHideBottomSheet.value) {
        0.dp
    } else {
        screenHeight.dp - contentHeight.value - BOTTOM_SHEET_PADDING
    }
    bottomSheetPeekHeight.value = peekHeight
}
