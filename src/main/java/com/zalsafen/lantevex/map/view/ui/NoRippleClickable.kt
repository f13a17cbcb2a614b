/*
 * Adds a click handler with no ripple that clears the polygon and reports the deletion through
 * ClearPolygonOnClick.
 */
package com.zalsafen.lantevex.map.view.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

internal fun Modifier.noRippleClickable(
    activity: MapActivity
): Modifier = composed {
    // composed gives each element its own composition, so remember keeps one interaction source
    // across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = ClearPolygonOnClick(activity)
    )
}
