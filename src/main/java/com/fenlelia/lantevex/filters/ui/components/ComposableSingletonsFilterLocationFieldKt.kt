/*
 * Holds a padded text lambda read from a string resource, a location field sample on a white Box,
 * and a lambda that renders the location field within RETheme.
 */
package com.fenlelia.lantevex.filters.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

object `ComposableSingletons$FilterLocationFieldKt` {
    /**
     * The text comes from a string resource, so it follows the device locale. It uses the
     * info-container colour and the small type style from RETheme.
     */
    internal val `lambda$-1292684470`: @Composable () -> Unit = {
        Text(
            modifier = Modifier.padding(16.dp),
            text = stringResource(
                id = R.string.custom_zone_geolocalization_title
            ),
            color = RETheme.colors.colorOnInfoContainer,
            style = RETheme.typography.small,
        )
    }

    internal val `lambda$-2042011842`: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // The field is shown active with fixed search and level text. Both the click and
            // remove callbacks are empty, so interacting with it changes no state.
            FilterLocationField(
                searchTxt = "Search text",
                modifier = Modifier
                    .padding(16.dp),
                locLvlTxt = "Location level text",
                active = true,
                onLocationFieldClicked = {},
                onRemoveLocation = {},
            )
        }
    }
    internal val `lambda$502277224`: @Composable () -> Unit = {
        RETheme(
            content = `lambda$-2042011842`
        )
    }
}
