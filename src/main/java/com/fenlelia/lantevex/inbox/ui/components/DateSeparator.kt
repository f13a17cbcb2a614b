/*
 * Shows a centred day label between chat messages.
 */
package com.fenlelia.lantevex.inbox.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.inbox.extensions.toRelativeDay
import com.fenlelia.realestate.theme.RETheme
import java.text.DateFormat
import java.util.Date

/**
 * The day heading between the messages of two days: "today", "yesterday" or the date itself.
 */
@Composable
internal fun DateSeparator(
    date: Date,
    modifier: Modifier = Modifier,
) {
    // A relative day string is used when toRelativeDay returns a resource. Otherwise the date is
    // formatted in the default locale's medium date style.
    val text = date.toRelativeDay()?.let { stringResource(it) }
        ?: DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
    // Full width with centred content keeps the label in the middle of the row, whatever its
    // length.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body2Bold,
        )
    }
}
