/*
 * The sole result state, ViewLoaded, carries the ValuationResultUiModel, so exhaustive
 * when-expressions need just this one branch.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.viewmodel

import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.ValuationResultUiModel

sealed class ValuationResultState {
    data class ViewLoaded(val valuationResultUiModel: ValuationResultUiModel) : ValuationResultState()
}
