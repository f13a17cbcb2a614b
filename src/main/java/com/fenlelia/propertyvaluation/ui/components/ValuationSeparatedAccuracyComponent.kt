/*
 * Draws an accuracy figure in a green circular badge that overlaps the start of a rounded,
 * outlined pill holding an explanatory sentence. The outer Box stacks the two: the pill Row is
 * composed first and the badge second, so the badge is painted on top. Both are aligned to the
 * start edge and centred vertically. Both are 48dp tall, so the circle sits over the pill's
 * rounded start.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

@Composable
internal fun ValuationSeparatedAccuracyComponent(
    accuracy: String,
    accuracySeparationText: String,
    modifier: Modifier = Modifier
) {
    Box {
        // The 32dp corner radius is more than half the 48dp height, so the pill's ends render as
        // full semicircles.
        Row(
            modifier = modifier
                .align(Alignment.CenterStart)
                .border(
                    1.dp, RETheme.colors.colorOutline,
                    RoundedCornerShape(32.dp)
                )
                .height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 60dp start padding clears the 48dp badge with 12dp to spare, and fillMaxWidth
            // gives the sentence the rest of the row.
            Text(
                modifier = modifier
                    .padding(start = 60.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically),
                text = accuracySeparationText,
                style = RETheme.typography.small,
                color = RETheme.colors.colorOnSurfaceDim2
            )
        }

        // Circular badge drawn over the start of the outlined row
        Box(
            modifier = modifier
                .border(3.dp, RETheme.colors.colorSuccess, CircleShape)
                .align(Alignment.CenterStart)
                .size(48.dp)
                .padding(start = 2.dp)
        ) {
            Text(
                text = accuracy,
                color = RETheme.colors.colorSuccess,
                style = RETheme.typography.smallSubhead,
                modifier = modifier.align(Alignment.Center)
            )
        }
    }
}

@Composable
@Preview
fun ValuationSeparatedAccuracyComponentPreview() {
    // Sample values are shown inside RETheme, which supplies the colors and typography the
    // component reads.
    RETheme {
        ValuationSeparatedAccuracyComponent(
            accuracy = "80%",
            accuracySeparationText = "This accuracy makes this valuation perfect for mortgages."
        )
    }
}
