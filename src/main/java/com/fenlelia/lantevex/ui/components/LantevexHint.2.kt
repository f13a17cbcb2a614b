package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

/**
 * Shows every hint state in both light and dark themes on the theme surface, with 8dp between
 * them, so the variants can be compared side by side.
 */
@PreviewLightDark
@Composable
private fun HabitacliaHintPreviews() {
    // RETheme must wrap the column because both its background and the hints read RETheme.colors.
    RETheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier
                .background(RETheme.colors.colorSurface)
                .padding(16.dp)
        ) {
            // No state is passed, so this entry shows LantevexHint's default state.
            LantevexHint(
                hint = "Hint text",
                icon = { Icon(imageVector = Icons.Filled.Warning, contentDescription = null) }
            )
            LantevexHint(
                hint = "Hint text Error",
                state = LantevexHintState.Error,
                icon = { Icon(imageVector = Icons.Filled.Warning, contentDescription = null) }
            )
            LantevexHint(
                hint = "Hint text Success",
                state = LantevexHintState.Success,
                icon = { Icon(imageVector = Icons.Filled.Warning, contentDescription = null) }
            )
            LantevexHint(
                hint = "Hint text Warning",
                state = LantevexHintState.Warning,
                icon = { Icon(imageVector = Icons.Filled.Warning, contentDescription = null) }
            )
        }
    }
}
