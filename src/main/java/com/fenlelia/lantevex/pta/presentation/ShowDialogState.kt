/*
 * Picker dialog state: hidden, or Display for one picker field.
 */
package com.fenlelia.lantevex.pta.presentation

import com.fenlelia.lantevex.pta.uicomponents.forms.models.PickerUiModel

sealed class ShowDialogState {
    data object Hide: ShowDialogState()

    data class Display(val field: PickerUiModel): ShowDialogState()
}
