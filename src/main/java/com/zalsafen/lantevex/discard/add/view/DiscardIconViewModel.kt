/*
 * Connects the button to the discard delegate. At construction the delegate receives the view
 * model's scope and callbacks that emit side effects. discardProperty only forwards the model, so
 * results reach the button solely as side effects.
 */
package com.zalsafen.lantevex.discard.add.view

import androidx.lifecycle.viewModelScope
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.discard.add.DiscardPropertyDelegate
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconUiModel

internal class DiscardIconViewModel(
    private val discardPropertyDelegate: DiscardPropertyDelegate
) : BaseViewModel<Nothing, DiscardIconSideEffect, Nothing>() {
    init {
        // Runs in init, so the callbacks are registered before any discardProperty call. None of
        // them emits GenericError.
        discardPropertyDelegate.onInit(
            scope = viewModelScope,
            onDiscardOk = { emitSideEffect(DiscardIconSideEffect.Success) },
            onDiscardError = { emitSideEffect(DiscardIconSideEffect.Failed) },
            onRetry = { emitSideEffect(DiscardIconSideEffect.Retry) }
        )
    }

    fun discardProperty(uiModel: DiscardIconUiModel) {
        discardPropertyDelegate.discardProperty(uiModel)
    }
}
