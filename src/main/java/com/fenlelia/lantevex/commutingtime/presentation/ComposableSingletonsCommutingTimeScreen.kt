/*
 * Holds two fixed composable lambdas for the commuting-time screen's section headings. They are
 * kept as values on an internal object so callers reuse the same instances. Each shows a string
 * resource in the theme's smallSubhead style, followed by a 16 dp Spacer call.
 */
package com.fenlelia.lantevex.commutingtime.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.commutingtime.presentation.installed.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

internal object ComposableSingletonsCommutingTimeScreen {

    val locationTitle: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.location_title),
                style = RETheme.typography.smallSubhead,
            )
            // The Spacer sits inside the Column here, so the gap belongs to this heading's own
            // layout.
            Spacer(16.dp)
        }
    }

    /**
     * Unlike locationTitle, the Spacer call comes after the Row. It is therefore placed in
     * whatever layout invokes this lambda.
     */
    val segmentedButtonTitle: @Composable () -> Unit = {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the text all the width left in the Row, whose height is fixed at 20
            // dp.
            Text(
                text = stringResource(id = R.string.segmented_button_title),
                modifier = Modifier.weight(1f),
                style = RETheme.typography.smallSubhead,
            )
        }
        Spacer(16.dp)
    }
}
