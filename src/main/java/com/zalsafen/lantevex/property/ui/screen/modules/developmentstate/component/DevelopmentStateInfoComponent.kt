/*
 * Renders a card with a rounded 16 dp outline that holds a caller-supplied badge above a row. The
 * row pairs a localized delivery-date label with the given date string. Inside the padded column
 * the badge comes first, then an 8 dp gap, then the label/value row.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.developmentstate.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.property.R

@Composable
fun DevelopmentStateInfoComponent(
    date: String,
    badge: @Composable () -> Unit
) {
    // The border follows the same 16 dp rounded shape, so the neutral container outline keeps the
    // card's rounded corners.
    Surface(
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(1.dp, RETheme.colors.colorNeutralContainer)
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The badge slot is drawn at the top-left with no size constraints of its own, so the
            // caller decides how it looks and how much height it takes.
            badge()

            Spacer(8.dp)

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Both texts take weight 1f, so they split the row's width equally. On a 288 dp
                // row each gets 144 dp, and a long date wraps inside its half instead of pushing
                // the label aside.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.property_delivery_date)
                )

                Text(
                    modifier = Modifier.weight(1f),
                    text = date
                )
            }
        }
    }
}
