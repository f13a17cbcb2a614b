/*
 * Composable contract that supplies the border stroke for components.
 */
package com.fenlelia.lantevex.commutingtime.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable

interface Borders {
    @Composable
    fun border(): BorderStroke
}
