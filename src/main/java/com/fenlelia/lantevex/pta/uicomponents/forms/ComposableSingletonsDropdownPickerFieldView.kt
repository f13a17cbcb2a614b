/*
 * Holds one fixed composable lambda that renders DropDownPickerFieldComponent with a sample label,
 * an empty item list, a no-op click handler and an error message.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms

import androidx.compose.runtime.Composable

@Suppress("FunctionNaming")
internal object ComposableSingletonsDropdownPickerFieldView {
    val dropdownPickerFieldLambda = @Composable {
        DropDownPickerFieldComponent(
            label = "Piso",
            items = emptyList(),
            onClick = { },
            errorMessage = "Error"
        )
    }
}
