package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme

/**
 * A composable that displays its content within a full-width row that has top rounded corners
 * and a specified background color.
 *
 * @param backgroundColor The background color of the Row. Defaults to `RETheme.colors.colorNeutralContainer`.
 * @param content The content to display inside the Row, centered horizontally and aligned to the top.
 */
@Composable
fun TopRoundedBackgroundComponent(
    backgroundColor: Color = RETheme.colors.colorNeutralContainer,
    content: @Composable () -> Unit
) {
    // clip comes before background in the chain, so the fill is cut to the rounded top corners.
    // With the order swapped, the square corners would still be painted.
    Row(
        modifier = Modifier
            .clip(
                shape = RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .fillMaxWidth()
            .background(backgroundColor),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Children sit side by side, centered horizontally and aligned to the top.
        content()
    }
}
