/*
 * Defines composable title content: a full-width row 20 dp tall, aligned to the start and top,
 * holding a text in the theme's small subhead style, with 16 dp of space after the row.
 */
package com.fenlelia.lantevex.commutingtime.presentation.installed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

// Title row of the segmented button, followed by a fixed spacer
@Suppress("ktlint:standard:property-naming")
internal val ComposableSingletonsCommutingTimeScreenKt2: @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) lets the text take all the width left in the row; its content comes from the
        // segmented_button_title string resource.
        Text(
            modifier = Modifier
                .weight(1f),
            text = stringResource(R.string.segmented_button_title),
            style = RETheme.typography.smallSubhead,
        )
    }
    Spacer(16.dp)
}
