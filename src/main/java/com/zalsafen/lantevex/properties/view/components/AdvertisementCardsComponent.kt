/*
 * Renders one advertisement-type badge showing the given text, inside the app theme.
 */
package com.zalsafen.lantevex.properties.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.realestate.theme.RETheme

@Composable
internal fun BadgeAdvertisement(text: String) {
    // The theme wrapper provides the theme values the badge reads.
    RETheme {
        // Top alignment and start arrangement place the badge at the top-start corner of the row.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            LantevexBadge(
                type = BadgeType.advertisement,
                text = text
            )
        }
    }
}
