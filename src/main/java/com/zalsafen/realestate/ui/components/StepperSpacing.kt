/*
 * Declares one composable getter for a stepper spacing Dp, so implementations can read composition
 * locals.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

interface StepperSpacing {
    @Composable
    fun stepperSpacingBetween(): Dp
}
