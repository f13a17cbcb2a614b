/*
 * Wraps one fixed Shape and returns it from hintShape on every call.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

internal class DefaultHintShape(private val shape: Shape) : HintShape {
    @Composable
    override fun hintShape(): Shape = shape
}
