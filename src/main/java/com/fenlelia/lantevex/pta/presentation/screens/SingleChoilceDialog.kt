/*
 * Shows a single-choice dialog for a form field when the state is Display and nothing when it is
 * Hide. The options are the field's item values, the preselected one is the value whose key equals
 * the field's current value, and picking an option reports the field and the picked index to
 * onSelect, then closes the dialog through onDismiss.
 */
package com.fenlelia.lantevex.pta.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import com.fenlelia.lantevex.pta.presentation.ShowDialogState
import com.fenlelia.lantevex.pta.uicomponents.forms.SingleChoiceDialogComponent
import com.fenlelia.lantevex.pta.uicomponents.forms.models.PickerUiModel

@Composable
fun HandleDialogState(
    showDialog: ShowDialogState,
    onSelect: (PickerUiModel, index: Int) -> Unit,
    onDismiss: () -> Unit,
) {
    when (showDialog) {
        is ShowDialogState.Display -> {
            val listOfItems = showDialog.field.items.values.toList()
            // Initially selected item is the one matching the field's current value
            val selected = remember {
                // indexOf returns -1 when the field's value is not one of its keys, and the list
                // lookup then throws, so the value must be a key. remember has no keys, so the
                // selection is computed once and is not recomputed if showDialog changes while it
                // stays displayed.
                mutableStateOf(
                    listOfItems[showDialog.field.items.keys.indexOf(showDialog.field.value)]
                )
            }
            SingleChoiceDialogComponent(
                title = showDialog.field.hint,
                radioOptions = showDialog.field.items.values.toList(),
                state = selected,
                onSelectedOptionChange = remember(showDialog, onSelect, onDismiss) {
                    { index: Int ->
                        onSelect(showDialog.field, index)
                        onDismiss()
                    }
                },
                onDismissRequest = onDismiss,
            )
        }

        ShowDialogState.Hide -> Unit
    }
}
