/*
 * Draws the shared-alert screen as a full-size column with two parts. The top part holds a title
 * built from the alert name, the filters text, a divider and a save banner. The bottom part is a
 * bar with a close button and a save button. The composable holds no state of its own. Each button
 * only calls the onClose or onSave callback that the caller passes in.
 */
package com.fenlelia.lantevex.alerts.presentation.shared.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.alerts.ui.components.R
import com.fenlelia.lantevex.alerts.ui.components.shared.SaveSharedAlertBanner
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

@Composable
internal fun SharedAlertScreen(
    name: String,
    filters: String,
    onSave: () -> Unit,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives this section all the height the bottom bar leaves over, which keeps the
        // bar pinned to the bottom of the screen. The 16.dp spacing goes between each pair of
        // children.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 24.dp, top = 16.dp, end = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The name is passed to the string resource as a format argument.
            Text(
                text = stringResource(R.string.demand_shared_save_alert_filters, name),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.title2,
            )
            // The filters text is shown as given, with no formatting here.
            Text(
                text = filters,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body,
            )
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = RETheme.colors.colorOnSurfaceDim5,
            )
            // With the column's 16.dp spacing on both sides of this 8.dp spacer, the banner sits
            // 16 + 8 + 16 = 40.dp below the divider.
            Spacer(Modifier.height(8.dp))
            SaveSharedAlertBanner()
        }
        // Only the top corners are rounded, at 16.dp, so the bar's bottom edge stays square
        // against the screen.
        Surface(
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            color = RETheme.colors.colorNeutralContainer,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both buttons use weight(1f), so they split the row width equally after the 16.dp
                // gap between them.
                LantevexButtons.OutlinedLargeButton(
                    text = stringResource(R.string.demand_shared_save_alert_button_negative),
                    onClick = onClose,
                    modifier = Modifier.weight(1f),
                )
                LantevexButtons.FilledLargeButton(
                    text = stringResource(R.string.demand_shared_save_alert_button),
                    onClick = onSave,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}
