/*
 * Shows a minimum-to-maximum price range as two columns joined by a short horizontal dash. The
 * public composable lays out one row, and each side is drawn by the private ColumnPrice. That
 * column stacks a label, a price and an area value, reading colors and typography from RETheme.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

@Composable
fun ValuationPriceRangeComponent(
    minPrice: String,
    maxPrice: String,
    minM2: String,
    maxM2: String,
    minimumText: String,
    maximumText: String,
    modifier: Modifier = Modifier
) {
    // wrapContentWidth sizes the row to its children. Top alignment keeps both columns level, and
    // only the divider overrides it.
    Row(
        modifier = modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ColumnPrice(minimumText, minPrice, minM2)
        Spacer(24.dp)
        // A 16dp-wide, 2dp-thick line centered vertically between the two columns.
        Divider(
            modifier = modifier
                .width(16.dp)
                .align(Alignment.CenterVertically),
            thickness = 2.dp
        )
        Spacer(24.dp)
        ColumnPrice(maximumText, maxPrice, maxM2)
    }
}

@Composable
private fun ColumnPrice(label: String, price: String, m2: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            color = RETheme.colors.colorOnSurfaceDim2,
            style = RETheme.typography.small
        )
        Text(
            text = price,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.title3
        )
        Text(
            text = m2,
            color = RETheme.colors.colorOnSurfaceDim2,
            style = RETheme.typography.smallExtraSubhead
        )
    }
}

@Composable
@Preview(showBackground = true)
fun ValuationPriceRangeComponentPreview() {
    // RETheme must wrap the previews because the column reads RETheme.colors and
    // RETheme.typography.
    RETheme {
        // Positional order is min price, max price, min m2, max m2, then the two labels.
        ValuationPriceRangeComponent(
            "12000 €",
            "14000 €",
            "1200 €/m2",
            "1400 €/m2",
            "Minimum",
            "Maximum"
        )
    }
}

@Composable
@Preview(showBackground = true)
fun ColumnPricePreview() {
    RETheme {
        ColumnPrice("Minimum", "12000 €", "1200 €/m2")
    }
}
