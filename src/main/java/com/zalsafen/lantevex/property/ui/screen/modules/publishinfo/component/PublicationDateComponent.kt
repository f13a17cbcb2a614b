/*
 * Draws the publication-info block of the detail screen as one full-width column: a divider, a
 * heading, then the given date placed into a string resource, with 24 dp gaps between and after
 * them. Colors and text styles are read from RETheme, and the view holder in this package composes
 * it inside RETheme.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.publishinfo.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.property.R

@Composable
internal fun PublicationDateComponent(
    date: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 1 dp divider in the outline color separates this block from the row above it.
        HorizontalDivider(thickness = 1.dp, color = RETheme.colors.colorOutline)
        Spacer(24.dp)
        Text(
            text = stringResource(id = R.string.property_detail_publish_info),
            style = RETheme.typography.title2,
            modifier = Modifier.semantics { heading() },
        )
        Spacer(24.dp)
        Text(
            text = stringResource(id = R.string.property_detail_publish_date, date),
            style = RETheme.typography.body,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Spacer(24.dp)
    }
}
