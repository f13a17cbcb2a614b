/*
 * Holds one composable lambda that renders SingleChoiceDialogComponent with a title, three sample
 * radio options and no-op handlers, so picking an option or dismissing the dialog changes nothing.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms

import androidx.compose.runtime.Composable

@Suppress("FunctionNaming")
internal object ComposableSingletonsSingleChoiceDialogComponent {
    val singleChoiceDialogLambda = @Composable {
        SingleChoiceDialogComponent(
            title = "Tipo de vivienda",
            radioOptions = listOf("Piso", "Casa", "Zulo"),
            onSelectedOptionChange = { },
            onDismissRequest = { }
        )
    }
}
