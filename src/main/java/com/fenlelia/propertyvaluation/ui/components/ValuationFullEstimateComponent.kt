/*
 * Renders a valuation card with three stacked parts: a tinted header strip showing the title, a
 * price range block and an accuracy block, with 16dp spacers between them. Every text value
 * arrives as a preformatted string and is passed through unchanged. The caller's modifier is
 * applied first, so any constraints it sets act outside the card's own padding and border.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

@Composable
fun ValuationFullEstimateComponent(
    headerTitle: String,
    accuracy: String,
    minPrice: String,
    maxPrice: String,
    minM2: String,
    maxM2: String,
    maximumText: String,
    minimumText: String,
    accuracySeparatorText: String,
    modifier: Modifier = Modifier,
) {
    // Padding comes before the border, so the 16dp gap lies outside the outline. The width of
    // 325dp then sizes the bordered area, making the card take 357dp horizontally in total.
    Column(
        modifier = modifier
            .padding(16.dp)
            .border(
                width = 1.dp,
                color = RETheme.colors.colorOutline,
                shape = RoundedCornerShape(16.dp)
            )
            .width(325.dp)
    ) {
        // Only the top corners are rounded, matching the 16dp outline, so the tint follows the
        // card's top edge while its bottom stays square against the body.
        Row(
            modifier = Modifier
                .background(
                    color = RETheme.colors.colorInfoContainer,
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
                .fillMaxWidth()
                .height(56.dp)
        ) {
            // Centred vertically inside the fixed 56dp header height.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 16.dp),
                text = headerTitle,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.title3,
            )
        }
        Spacer(16.dp)
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp)
        ) {
            // Arguments are bound by name, so the signature listing maximumText before minimumText
            // does not swap the labels.
            ValuationPriceRangeComponent(
                minPrice = minPrice,
                maxPrice = maxPrice,
                minM2 = minM2,
                maxM2 = maxM2,
                minimumText = minimumText,
                maximumText = maximumText

            )
        }
        Spacer(16.dp)
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
        ) {
            // The caller's accuracySeparatorText is passed on under the parameter name
            // accuracySeparationText.
            ValuationSeparatedAccuracyComponent(
                accuracy = accuracy,
                accuracySeparationText = accuracySeparatorText
            )
        }
        // Keeps a 16dp gap between the accuracy block and the bottom of the border.
        Spacer(16.dp)
    }

}

@Preview
@Composable
fun ValuationFullEstimateComponentPreview() {
    RETheme {
    }
}
