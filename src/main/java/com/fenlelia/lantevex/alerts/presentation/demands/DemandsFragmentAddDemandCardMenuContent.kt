/*
 * Builds the options bottom-sheet menu for one demand card as a callable composable object.
 * Visibility and the share-feature flag are read from the fragment on each composition. Every menu
 * action is handed to the fragment's presenter along with this card's demand id or model. Closing
 * the menu calls fragment.closeMenu inside a coroutine launched on compositionScope.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.ui.components.demands.DemandCardOptionsMenuView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The login flag, sheet state, scope and demand are fixed when the object is built, so a new
 * instance is needed to show a different demand or login status.
 */
class DemandsFragmentAddDemandCardMenuContent(
    private val fragment : DemandsFragment,
    private val isUserLogged : Boolean,
    private val state : SheetState,
    private val compositionScope : CoroutineScope,
    private val demand : DemandUiModel
) {
    @Composable
    operator fun invoke() {
        // The delete handler counts the demands from fragment.alertsItems at tap time, not at
        // composition. Delete and edit both pass fragment.registerForResult through to the
        // presenter.
        DemandCardOptionsMenuView(
            isVisible = fragment.isBottomSheetVisible,
            isUserLogged = isUserLogged,
            isShareAlertsEnabled = fragment.shareAlertsFeature.isEnabled(),
            state = state,
            onCloseMenu = { compositionScope.launch { fragment.closeMenu() } },
            onCheckDeleteAlert = {
                fragment.presenter.onDeleteDemandClicked(
                    demand.id,
                    fragment.totalDemands(fragment.alertsItems),
                    demand.domainModel.frequency,
                    fragment.registerForResult
                )
            },
            onActiveAlertTapped = {
                fragment.presenter.onActiveDemandClicked(demand)
            },
            onEdiAlertSelectedClicked = {
                fragment.presenter.onEditDemandPressed(demand.id, fragment.registerForResult)
            },
            onConfigureFrequencyClicked = {
                fragment.presenter.onConfigureFrequencyPressed(demand.id, demand.domainModel.frequency)
            },
            onEditAlertTitleClicked = {
                fragment.presenter.onEditAlertTitleClicked(demand)
            },
            onShareAlertClicked = {
                fragment.presenter.onShareAlertClicked(demand)
            },
        )
}
}
