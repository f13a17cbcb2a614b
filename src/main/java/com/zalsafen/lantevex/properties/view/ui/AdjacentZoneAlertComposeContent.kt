/*
 * Shows a horizontal row with a text column and a button supplied by the caller. The column takes
 * whatever width the button leaves and shows up to two single-line texts that end in an ellipsis,
 * skipping either text when it is blank.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme

import kotlin.text.isNotBlank

@Composable
fun AdjacentZoneAlertComposeContent(
    title: String,
    subtitle: String,
    button: @Composable () -> Unit
) {
    Row(
        modifier = Modifier
            .background(RETheme.colors.colorBackground)
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Because of weight(1f), the column fills only the width left over after the button is
        // measured, so long texts get an ellipsis instead of pushing the button out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // isNotBlank also skips text that is only whitespace, so a title of "  " shows only
            // the subtitle; if both are blank, the row shows just the button.
            if (title.isNotBlank())
                Text(
                    text = title,
                    style = RETheme.typography.small,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            if (subtitle.isNotBlank())
                Text(
                    text = subtitle,
                    color = RETheme.colors.colorAdjacentSubtitle,
                    style = RETheme.typography.caption2,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
        }
        // The button is drawn after the column, so it sits at the row's end and is centred
        // vertically by the row's alignment.
        button()
    }
}
