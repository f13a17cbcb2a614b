/*
 * Draws one energy feature line: a 200 dp half with an icon and a title, then a second 200 dp half
 * with an energy badge and its value. Both halves are centred vertically.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

@Composable
internal fun DetailBasicFeatureEnergyComponent(
    title: String,
    iconRes: Int,
    energyIconRes: Int,
    energyLevel: String,
    energyValue: String,
) {
    // The painter is loaded outside the layout because the badge draws it through Modifier.paint,
    // not as an Icon.
    val energyIconPainter = painterResource(id = energyIconRes)
    Row(verticalAlignment = Alignment.CenterVertically) {
        Row(
            modifier = Modifier.width(200.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null, so accessibility services skip the icon and read only
            // the title text.
            Icon(
                modifier = Modifier.padding(end = 8.dp),
                painter = painterResource(id = iconRes),
                contentDescription = null,
            )
            Text(
                text = title,
                style = RETheme.typography.small,
            )
        }
        // Both halves have fixed widths, so the line always takes 400 dp whatever the text lengths
        // are.
        Row(
            modifier = Modifier.width(200.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The painter is drawn behind a 24 by 16 dp box, and the level text is drawn on top of
            // it in colorSurface, 4 dp in from the start edge.
            Box(
                modifier = Modifier
                    .paint(energyIconPainter)
                    .size(width = 24.dp, height = 16.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = energyLevel,
                    style = RETheme.typography.smallSubhead,
                    color = RETheme.colors.colorSurface,
                )
            }
            // The value follows the badge with an 8 dp gap, inside the same fixed-width half.
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = energyValue,
                style = RETheme.typography.smallExtra,
            )
        }
    }
}
