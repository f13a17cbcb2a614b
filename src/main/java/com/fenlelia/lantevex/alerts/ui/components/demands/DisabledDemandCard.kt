/*
 * Renders a flat, outlined card saying that alerts for a demand are off, with a way to turn them
 * back on. It shows a bell icon and title row, then a description and a full-width button. The
 * caller supplies the title and the description, the button label comes from a string resource,
 * and all colours and text styles come from RETheme. The button's click goes straight to the
 * caller's callback. A private preview draws the card inside LantevexThemePreview.
 */
package com.fenlelia.lantevex.alerts.ui.components.demands

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.alerts.ui.components.R
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

/**
 * Stateless: it draws only its arguments and reports the button press through onEnableClick. The
 * modifier applies only to the outer Card; inner elements use their own fresh Modifier chains.
 */
@Composable
fun DisabledDemandCard(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    onEnableClick: () -> Unit,
) {
    // Elevation is zero, so the card stands out from the background only by its 2dp outline border
    // on the surface colour.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = RETheme.colors.colorSurface),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp,
        ),
        border = BorderStroke(
            width = 2.dp,
            color = RETheme.colors.colorOutline,
        ),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // With a null contentDescription, accessibility services skip the icon and rely on
                // the title text beside it.
                Icon(
                    modifier = Modifier.padding(end = 8.dp),
                    painter = painterResource(id = R.drawable.ic_alerts_bell),
                    tint = RETheme.colors.colorOnSurfaceDim2,
                    contentDescription = null,
                )
                // weight(1f) gives the title all the row width left after the icon and its 8dp end
                // padding. Long titles then wrap inside the card instead of overflowing it.
                Text(
                    modifier = Modifier.weight(1f),
                    text = title,
                    color = RETheme.colors.colorOnSurfaceDim2,
                    style = RETheme.typography.title3,
                )
            }

            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = description,
                color = RETheme.colors.colorOnSurfaceDim2,
                style = RETheme.typography.body,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The card keeps no enabled state, so after onEnableClick the caller must stop showing
            // this card itself.
            LantevexButtons.OutlinedLargeButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.demand_cards_disabled_button),
                onClick = onEnableClick,
            )
        }
    }
}

@Composable
private fun DisabledDemandCardPreview() {
    LantevexThemePreview {
        // The sample title has embedded line breaks, so the preview shows a multi-line title
        // wrapping next to the icon.
        DisabledDemandCard(
            title = "El plan de la guarra es mortal-perver sos. \n#ElMejorPlanSiempre. \n#PlanPerrou",
            description = "Tus alertas están desactivadas",
            onEnableClick = {},
        )
    }
}
