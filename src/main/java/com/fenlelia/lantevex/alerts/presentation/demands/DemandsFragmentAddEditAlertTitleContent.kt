/*
 * Shows the rename sheet for one demand, prefilled with demand.newTitle and visible while the
 * fragment's bottom-sheet flag is set. Closing the sheet calls fragment.closeMenu inside a
 * coroutine on compositionScope.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.ui.components.edition.DemandEditTitleView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DemandsFragmentAddEditAlertTitleContent(
    private val fragment : DemandsFragment,
    private val demand : DemandUiModel,
    private val dialogState : SheetState,
    private val compositionScope : CoroutineScope
) {
    @Composable
    operator fun invoke() {
        // The text that the view hands to onDoneClicked goes unchanged to the presenter's rename
        // call, together with the demand id.
        DemandEditTitleView (
            isVisible = fragment.isBottomSheetVisible,
            title = demand.newTitle,
            dialogState = dialogState,
            onCloseMenu = { compositionScope.launch { fragment.closeMenu() } },
            onDoneClicked = { fragment.presenter.onRenameAlertTitle(demand.id, it) }
        )
    }
}
