/*
 * Shows a full-width column with a heading about the current location, followed by one tappable
 * link for each adjacent zone. Tapping a zone sends that zone's url, not its name, to
 * onAdjacentZoneClick.
 */
package com.fenlelia.lantevex.properties.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.properties.ui.components.model.AdjacentZonesUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable

@Composable
fun AdjacentZones(
    uiModel: AdjacentZonesUiModel,
    modifier: Modifier = Modifier,
    onAdjacentZoneClick: (String) -> Unit
) {
    // fillMaxWidth comes before padding, so the 16dp horizontal inset sits inside the full width
    // and applies to the heading and every link.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(24.dp)

        // A blank or whitespace-only currentLocation uses the title without a placeholder. Any
        // other value is formatted into the title, so an empty location never shows up inside the
        // sentence.
        Text(
            modifier = Modifier.fillMaxWidth(),
            style = RETheme.typography.title3,
            text = if (uiModel.currentLocation.isBlank())
                stringResource(id = R.string.properties_no_results_adjacent_zones_title_blank)
            else stringResource(
                id = R.string.properties_no_results_adjacent_zones_title,
                uiModel.currentLocation
            )
        )

        Spacer(24.dp)

        // Rows appear in list order with no ripple on tap. An empty list leaves only the heading
        // and its spacing.
        uiModel.adjacentLocations.forEach { zone ->
            Text(
                modifier = Modifier
                    .noRippleClickable { onAdjacentZoneClick(zone.url) }
                    .fillMaxWidth(),
                color = RETheme.colors.colorPrimary,
                style = RETheme.typography.link1,
                text = zone.name
            )
            // The gap follows every item, including the last one, so the column ends with 24dp of
            // space.
            Spacer(24.dp)
        }
    }
}

@Preview
@Preview("Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun PreviewAdjacentZones() {
    RETheme {
    }
}
