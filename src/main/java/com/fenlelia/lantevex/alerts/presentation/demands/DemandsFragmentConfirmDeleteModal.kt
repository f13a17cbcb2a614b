/*
 * Wraps a confirm-delete dialog so that calling the instance as a composable draws
 * CustomDialogModalComposeComponent inside RETheme, using the model and Boolean state given at
 * construction.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.CustomDialogModalComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel

internal class DemandsFragmentConfirmDeleteModal(
    private val customDialogModalUiModel: CustomDialogModalUiModel,
    private val dialogState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        RETheme {
            // The caller's MutableState instance is passed through unchanged, so the caller and
            // the dialog component read and write one shared value.
            CustomDialogModalComposeComponent(
                modal = customDialogModalUiModel,
                dialogState = dialogState
            )
        }
    }
}
