/*
 * Lets callers pick phone code colours by enabled and focus state; each implementation decides how
 * those flags map to colours.
 */
package com.fenlelia.realestate.phonevalidation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

interface PhoneCodeColors {
    @Composable
    fun textColor(): Color

    @Composable
    fun labelColor(isFocused: Boolean): Color

    @Composable
    fun borderColor(isEnabled: Boolean, isFocused: Boolean): Color

    @Composable
    fun errorColor(): Color
}
