/*
 * Forwards a demand card's menu click as an OpenDemandMenu side effect, emitted from inside
 * launch; the class declares no fields of its own.
 */
package com.zalsafen.lantevex.demands.view.viewmodel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.demands.view.model.DemandUiModel

internal class DemandsMenuViewModel : BaseViewModel<Nothing, DemandCardStateSideEffect, Nothing>() {

    fun onOpenMenuClicked(demand: DemandUiModel) {
        launch {
            emitSideEffect(DemandCardStateSideEffect.OpenDemandMenu(demand))
        }
    }
}
