/*
 * Expands the bottom sheet while a call phone presentation model is set and hides it otherwise,
 * suspending until the sheet settles.
 */
package com.zalsafen.lantevex.favorites.ui.list.view

import androidx.compose.material3.BottomSheetScaffoldState

internal suspend fun FavoritesListDetailActivity.toggleBottomSheet(bottomSheetScaffoldState: BottomSheetScaffoldState) {
    if (callPhonePresentationModel.value != null) {
        bottomSheetScaffoldState.bottomSheetState.expand()
    } else {
        bottomSheetScaffoldState.bottomSheetState.hide()
    }
}
