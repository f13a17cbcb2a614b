/*
 * Holds one composable lambda that renders PickerFieldComponent with a sample label, a sample
 * current value, a no-op click handler and an error text.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms

import androidx.compose.runtime.Composable

@Suppress("FunctionNaming")
internal object ComposableSingletonsPickerFieldView {
    val pickerFieldLambda = @Composable {
        PickerFieldComponent(
            labelText = "Tipo de vivienda",
            labelValue = "Piso",
            onClick = { },
            errorText = "Error"
        )
    }
}
