/*
 * The single one-off side effect: asking the UI to open a demand's menu.
 */
package com.zalsafen.lantevex.demands.view.viewmodel

import com.zalsafen.lantevex.demands.view.model.DemandUiModel

sealed class DemandCardStateSideEffect {
    data class OpenDemandMenu(val demand: DemandUiModel) : DemandCardStateSideEffect()
}
