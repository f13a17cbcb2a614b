/*
 * Draws a promotional card that points the user to the subsidies feature and leaves the click
 * handling to the caller. SubsidiesEntryPoint stacks three parts inside a flat, tinted card: a
 * header row with an uppercased novelty badge beside a title, then a description, then a
 * full-width outlined button. Only the button invokes onClick, so tapping elsewhere on the card
 * does nothing.
 */
package com.zalsafen.lantevex.propertyCard.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.extensions.cardElevationNone
import com.zalsafen.lantevex.propertycard_ui.R

/**
 * The caller's modifier is applied only to the outer Card, so the parent decides size and outer
 * spacing. Every inner element builds its own fresh Modifier instead.
 */
@Composable
fun SubsidiesEntryPoint(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Elevation is set to none and the container uses the info colour, so the card stands out
    // through its tint rather than a shadow.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = RETheme.colors.colorInfoContainer
        ),
        elevation = CardDefaults.cardElevationNone()
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LantevexBadge(
                    type = BadgeType.accent,
                    text = stringResource(R.string.novelty).uppercase()
                )

                Text(
                    text = stringResource(R.string.properties_subsidies_entry_point_title),
                    style = RETheme.typography.subhead
                )
            }

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = stringResource(R.string.properties_subsidies_entry_point_description),
                style = RETheme.typography.body
            )

            // The 16dp gap before the button is larger than the 4dp gap between title and
            // description, which sets the button apart from the text block.
            Spacer(Modifier.height(16.dp))

            LantevexButtons.OutlinedLargeButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.properties_subsidies_entry_point_button)
            )
        }
    }
}
