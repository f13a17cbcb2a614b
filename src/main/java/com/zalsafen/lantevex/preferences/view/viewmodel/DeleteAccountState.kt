/*
 * UI state of the deletion flow: one variant carrying the dialog to show.
 */
package com.zalsafen.lantevex.preferences.view.viewmodel

import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel

sealed class DeleteAccountState {
    class DeleteAccountStepSuccess(val uiModel: CustomDialogModalUiModel) : DeleteAccountState()

}
