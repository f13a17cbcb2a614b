/*
 * Supplies the default stepper spacing by wrapping the given gap, 8dp unless overridden, in
 * DefaultStepperSpacing.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object REStepperDefaults {

    @Composable
    fun stepperSpacing(
        spacing: Dp = 8.dp,
    ): StepperSpacing {
        return DefaultStepperSpacing(spacing)
    }
}
