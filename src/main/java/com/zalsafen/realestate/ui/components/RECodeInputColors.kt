/*
 * Sets which colours a code input reads during composition; the border colour depends on the
 * enabled and error states.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

interface RECodeInputColors {
    @Composable
    fun textColor(): Color

    @Composable
    fun borderColor(enabled: Boolean, isError: Boolean): Color

    @Composable
    fun labelColor(isOn: Boolean): Color

    @Composable
    fun errorColor(): Color
}
