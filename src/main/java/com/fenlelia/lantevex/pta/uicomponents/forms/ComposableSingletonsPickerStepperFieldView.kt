/*
 * Holds one composable lambda that renders PickerStepperComponent with three sample steps, a
 * starting value, a no-op change handler, a primary-color tint and an error text.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ColorFilter
import com.fenlelia.lantevex.pta.uicomponents.forms.models.StepperDataUiModel
import com.fenlelia.realestate.theme.RETheme

@Suppress("FunctionNaming")
internal object ComposableSingletonsPickerStepperFieldView {
    /**
     * stepperValue starts at "2", which is the value of the second StepperDataUiModel. The state
     * object is created inside the lambda, so each invocation builds a fresh one. minusIcon
     * receives a ColorFilter tinted with RETheme's primary color, not an image.
     */
    val pickerStepperFieldLambda = @Composable {
        PickerStepperComponent(
            stepperData = listOf(
                StepperDataUiModel(
                    value = "1",
                    label = "1 room"
                ),
                StepperDataUiModel(
                    value = "2",
                    label = "2 rooms"
                ),
                StepperDataUiModel(
                    value = "3",
                    label = "3 rooms"
                )
            ),
            stepperValue = mutableStateOf("2"),
            onValueChange = {},
            minusIcon = ColorFilter.tint(RETheme.colors.colorPrimary),
            errorText = "Error 1"
        )
    }
}
