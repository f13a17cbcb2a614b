/*
 * Draws a one-line pair of texts in the app theme: a subhead-styled left label, then a right text
 * that fills the rest of the row.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.fenlelia.realestate.theme.RETheme

@Composable
fun LantevexTextBranding(
    leftText: String,
    rightText: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
) {
    RETheme {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Unweighted, so the row measures it first at full width; a long value is clipped, not
            // ellipsized.
            Text(
                leftText,
                style = RETheme.typography.smallExtraSubhead.copy(color = color),
                lineHeight = 16.sp,
                maxLines = 1
            )
            // Weight 1f limits it to the width the left text leaves, ending in an ellipsis if it
            // overflows.
            Text(
                rightText, Modifier.weight(1f),
                style = RETheme.typography.smallExtra.copy(color = color),
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
