/*
 * Lays out the energy-information section as a full-width column with 16 dp side padding. From top
 * to bottom it shows a divider, a 24 dp gap, a localized title marked as a heading, a 16 dp gap,
 * the caller's content and a trailing 16 dp gap.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.energycertificate.component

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
fun EnergyInfoComponent(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The caller's modifier comes first in the chain, so fillMaxWidth and the horizontal padding
    // are applied after anything the caller sets.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The divider sits inside the padding, so it stops 16 dp short of each edge.
        HorizontalDivider(
            thickness = 1.dp,
            color = RETheme.colors.colorOutline
        )
        Spacer(24.dp)
        Text(
            text = stringResource(R.string.detail_basicfeatures_energetic_info),
            modifier = Modifier.semantics {
                heading()
            },
            style = RETheme.typography.title2
        )
        Spacer(16.dp)
        content()
        // The trailing gap keeps 16 dp between the content and whatever follows the section.
        Spacer(16.dp)
    }
}
