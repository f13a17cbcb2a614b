/*
 * Bottom-sheet states for one demand: an item menu with login status, or title editing.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.model

sealed interface DemandBottomSheetUiModel {
    data class ItemMenu(val item: DemandUiModel, val isUserLogged: Boolean) :
        DemandBottomSheetUiModel

    data class EditTitle(val item: DemandUiModel) : DemandBottomSheetUiModel
}
