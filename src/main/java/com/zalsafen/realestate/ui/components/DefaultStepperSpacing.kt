/*
 * Supplies one fixed Dp gap for the stepper, returned unchanged on every call.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal class DefaultStepperSpacing(private val stepperSpacingBetween: Dp) : StepperSpacing {
    @Composable
    override fun stepperSpacingBetween(): Dp = stepperSpacingBetween
}
