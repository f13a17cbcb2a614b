/*
 * Lays out one energy rating as two rows in a column: the first pairs the icon with the label, the
 * second shows an optional rating badge and then the value text. The badge is drawn only when a
 * background drawable id is given, and the value text joins value and unit while dropping any
 * blank part.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.energycertificate.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

/**
 * One energy rating of the energy-info section: icon and label, then the value with its unit and
 * the rating letter over its coloured badge.
 */
@Composable
fun EnergyInfoItemComponent(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    labelTitle: String,
    value: String,
    unit: String,
    energyLabel: String,
    @DrawableRes colorBackground: Int
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                modifier = Modifier.padding(end = 8.dp),
                painter = painterResource(id = icon),
                contentDescription = null
            )
            Text(
                text = labelTitle,
                style = RETheme.typography.small
            )
        }
        Row(
            modifier = Modifier.padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A zero resource id means no badge: the rating letter is then not shown either, and
            // the value text sits at the row's start.
            if (colorBackground != 0) {
                // The drawable is painted behind a fixed box of 24 by 16 dp, with the letter
                // placed 4 dp in from its left edge.
                Box(
                    modifier = Modifier
                        .paint(painterResource(id = colorBackground))
                        .size(width = 24.dp, height = 16.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Text(
                        modifier = Modifier.padding(start = 4.dp),
                        text = energyLabel,
                        style = RETheme.typography.smallSubhead,
                        color = RETheme.colors.colorSurface
                    )
                }
            }
            // Example: value "120" and unit "kWh" give "120 kWh"; a blank unit gives just "120",
            // and both blank give empty text.
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = listOf(value, unit).filter { it.isNotBlank() }.joinToString(" "),
                style = RETheme.typography.smallExtra
            )
        }
    }
}
