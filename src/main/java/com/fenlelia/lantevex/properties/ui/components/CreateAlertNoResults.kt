/*
 * Renders a vertical prompt made of four parts: a fixed title string resource, the description the
 * caller passes in, a filled button with a bell icon that calls onClick, and a full-width divider
 * in the outline colour.
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

@Composable
fun CreateAlertNoResults(
    description: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier applies only to this Column; the children are spaced 16dp apart and
    // aligned to the start edge.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.module_create_alert_title),
            style = RETheme.typography.title3,
            color = RETheme.colors.colorOnSurface
        )
        Text(
            text = description,
            style = RETheme.typography.body,
            color = RETheme.colors.colorOnSurface
        )
        // The button's label and icon are fixed resources, so only the tap action comes from the
        // caller.
        LantevexButtons.FilledMediumButton(
            onClick = onClick,
            text = stringResource(id = R.string.switchSearchTypeBar_alert),
            icon = R.drawable.icon_alarm_bell_plus
        )
        // The divider uses a new Modifier instead of the caller's, so it always fills the Column's
        // width.
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = RETheme.colors.colorOutline)
    }
}
