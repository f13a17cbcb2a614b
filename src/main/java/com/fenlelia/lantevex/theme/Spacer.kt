/*
 * Square gap: the single size sets both width and height of the foundation Spacer.
 */
package com.fenlelia.lantevex.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun Spacer(
    size: Dp
) {
    Spacer(
        modifier = Modifier.size(size)
    )
}
