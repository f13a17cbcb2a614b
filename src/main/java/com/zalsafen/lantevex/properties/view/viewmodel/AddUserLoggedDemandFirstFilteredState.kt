/*
 * Holds the single state this screen reaches, a loaded dialog model built from the current filter.
 */
package com.zalsafen.lantevex.properties.view.viewmodel

import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel

sealed class AddUserLoggedDemandFirstFilteredState {
    class GetFilterUseCaseSuccess(
        val uiModel: CustomDialogModalUiModel
    ) : AddUserLoggedDemandFirstFilteredState()
}
