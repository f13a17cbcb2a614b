package com.fenlelia.lantevex.lists.filtered.presentation

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

// Expands the bottom sheet while there is a phone to call, hides it otherwise.
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun FilteredListDetailActivity.expandOrHideBottomSheet(bottomSheetScaffoldState: BottomSheetScaffoldState) {
    // Both expand() and hide() suspend until their animation finishes, so the calling coroutine
    // waits for the sheet to settle.
    if (callPhonePresentationModel.value != null) {
        bottomSheetScaffoldState.bottomSheetState.expand()
    } else {
        bottomSheetScaffoldState.bottomSheetState.hide()
    }
}
