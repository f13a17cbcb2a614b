/*
 * Draws a progress stepper: a title that receives the completed and total counts, then one row of
 * slots with the completed steps first and the pending steps after them.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun REStepper(
    completedSteps: Int,
    totalSteps: Int,
    modifier: Modifier = Modifier,
    stepperTitle: @Composable (Int, Int) -> Unit,
    stepCompletedContent: @Composable RowScope.(Int) -> Unit,
    stepPendingContent: @Composable RowScope.(Int) -> Unit,
    spacing: StepperSpacing = REStepperDefaults.stepperSpacing()
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        stepperTitle(completedSteps, totalSteps)

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(
                spacing.stepperSpacingBetween()
            )
        ) {
            // Completed slots get indices 0 through completedSteps minus 1.
            repeat(completedSteps) { index ->
                stepCompletedContent(index)
            }

            // Pending indices carry on after the completed ones, so with 2 of 5 done they are 2, 3
            // and 4; if completedSteps exceeds totalSteps the count is negative and repeat draws
            // no pending slots.
            repeat(totalSteps - completedSteps) { index ->
                stepPendingContent(completedSteps + index)
            }
        }
    }
}
