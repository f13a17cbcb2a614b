/*
 * Draws a static card that invites the user to save a shared alert: a rounded surface in the
 * theme's primary-container colour, with an illustration beside a title and a description. The
 * caller's modifier goes only to the outer Surface, so size and placement are set from outside
 * while the inner padding and spacing are fixed here. It takes no state or callbacks, so it shows
 * the same content on every recomposition.
 */
package com.fenlelia.lantevex.alerts.ui.components.shared

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.R
import com.fenlelia.realestate.theme.RETheme

@Composable
fun SaveSharedAlertBanner(
    modifier: Modifier = Modifier,
) {
    // The 8dp rounded shape clips the container colour, which gives the card its rounded corners.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(
            size = 8.dp,
        ),
        color = RETheme.colors.colorPrimaryContainer,
    ) {
        // Top alignment keeps the illustration level with the title when the description wraps
        // onto several lines.
        Row(
            modifier = Modifier
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // A null content description marks the illustration as decorative, so accessibility
            // services read only the two texts.
            Image(
                painter = painterResource(R.drawable.img_alerts_received),
                contentDescription = null,
            )

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The banner texts live in the alerts module's own resources
                Text(
                    text = stringResource(com.fenlelia.lantevex.alerts.ui.components.R.string.demand_shared_save_alert_banner_title),
                    color = RETheme.colors.colorPrimary,
                    style = RETheme.typography.subhead,
                )
                Text(
                    text = stringResource(com.fenlelia.lantevex.alerts.ui.components.R.string.demand_shared_save_alert_banner_description),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.body1,
                )
            }
        }
    }
}
