/*
 * Lists the actions the demands view model asks the screen to perform. Each subtype carries
 * exactly the data its action needs: a demand, a badge count, a frequency, a bottom sheet or
 * dialog model, or an id. The types without data are plain objects.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.viewmodel

import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandBottomSheetUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel
import com.zalsafen.lantevex.navigation.demands.model.AlertFrequencyArgument

sealed class DemandsSideEffect {
    data class OnDeleteFromEmail(val demand: DemandUiModel) : DemandsSideEffect()

    /**
     * counter is the number to display on the alerts badge in the bottom bar.
     */
    data class BottomBarAlertBadgeUpdate(val counter: Int) : DemandsSideEffect()

    data object OnEditFrequencyFailure : DemandsSideEffect()

    data class OnEditFrequencySuccess(val frequency: AlertFrequencyArgument) : DemandsSideEffect()

    data class AlertMenuOpened(val bottomSheet: DemandBottomSheetUiModel.ItemMenu) : DemandsSideEffect()

    data class EditAlertTitleOpened(val bottomSheet: DemandBottomSheetUiModel.EditTitle) : DemandsSideEffect()

    data class DeleteConfirmOpened(val dialogModal: CustomDialogModalUiModel) : DemandsSideEffect()

    /**
     * Carries only the demand id, so the edit screen is reached by that id rather than by a full
     * model.
     */
    data class RedirectToEditDemand(val demandId: String) : DemandsSideEffect()
}
