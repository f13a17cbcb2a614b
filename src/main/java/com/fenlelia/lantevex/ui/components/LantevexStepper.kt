/*
 * Wraps REStepper in RETheme so the step progress carries a caption title that joins a localized
 * step indicator with the caller's step description. A preview shows the second of four steps.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.realestate.ui.components.REStepper

@Composable
public fun LantevexStepper(
    currentStep: Int,
    totalSteps: Int,
    stepDescription: String,
    modifier: Modifier = Modifier,
) {
    RETheme {
        // `currentStep` goes in as the completed-step count. REStepper supplies `step` and `total`
        // to the title, which formats them into `stepper_indicator`, appends ": " and the
        // description, then leaves 8 dp of space below. The two empty lambdas fill the remaining
        // positional slots with no content.
        REStepper(
            completedSteps = currentStep,
            totalSteps = totalSteps,
            modifier = modifier,
            stepperTitle = { step, total ->
                Text(
                    text = stringResource(R.string.stepper_indicator, step, total) + ": " + stepDescription,
                    color = RETheme.colors.colorOnSurfaceDim1,
                    style = RETheme.typography.caption1,
                )
                Spacer(modifier = Modifier.height(8.dp))
            },
            {},
            {},
        )
    }
}

@Preview
@Composable
public fun LantevexStepperPreview() {
    // Renders step 2 of 4 with a sample description.
    LantevexStepper(
        currentStep = 2,
        totalSteps = 4,
        stepDescription = "¡Valida tu teléfono!",
    )
}
