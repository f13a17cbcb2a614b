/*
 * Shows a property statistics section: a title, a subtitle, the statistics in a two-column
 * VerticalGrid and an optional divider underneath. Each grid cell is drawn by
 * MyPropertyStatisticsComponent from one list entry. The list is passed to the grid as given. The
 * whole section, headings included, is emitted only when at least one statistic exists.
 */
package com.zalsafen.lantevex.myproperties.view.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.VerticalGrid
import com.zalsafen.lantevex.myproperties.R
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyStatisticsUiModel

@Composable
internal fun MyPropertiesStatisticsComponent(
    statistics: List<MyPropertyStatisticsUiModel>,
    showDivider: Boolean,
) {
    // An empty list emits nothing at all, not even the title or padding, so callers can pass it
    // without checking first.
    if (statistics.isNotEmpty()) {
        Column(
            modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val statisticTitle = stringResource(id = R.string.property_statistics_title)
            Text(
                text = statisticTitle,
                style = RETheme.typography.title3
            )

            Text(
                text = stringResource(id = R.string.property_statistics_subtitle),
                modifier = Modifier.padding(top = 4.dp, bottom = 16.dp),
                style = RETheme.typography.body
            )

            // verticalSpacing sets only the 16dp gap between rows, and horizontal spacing is left
            // to VerticalGrid's own handling.
            VerticalGrid(
                columnCount = 2,
                items = statistics,
                verticalSpacing = 16.dp,
                content = {
                    MyPropertyStatisticsComponent(
                        info = it
                    )
                }
            )

            // The spacer always follows the grid, and when the divider is shown its own 16dp top
            // padding adds to this gap.
            Spacer(size = 8.dp)

            // showDivider is checked only inside the non-empty branch, so an empty list never
            // draws a stray divider.
            if (showDivider) {
                HorizontalDivider(
                    modifier = Modifier.padding(top = 16.dp),
                    color = RETheme.colors.colorOutline
                )
            }
        }
    }
}
