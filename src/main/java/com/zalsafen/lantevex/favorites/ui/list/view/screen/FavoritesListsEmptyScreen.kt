/*
 * Renders the empty state of the favorites lists screen as one top-aligned, start-aligned column
 * with an illustration, a headline, two bulleted explanation lines and a full-width button. It
 * holds no state. Its only input is the click callback, which it passes straight to the button, so
 * the caller decides what starting a new search does.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.favorites.ui.R

@Composable
fun FavoritesListsEmptyComposeComponent(
    onNewSearchButtonClick: () -> Unit,
) {
    // The column sets no width of its own. The image and button ask for full width, so they span
    // whatever width the parent allows, minus this 24 dp padding.
    Column(
        modifier = Modifier
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Image(
            painter = painterResource(R.drawable.illustration_favorites_empty),
            contentDescription = null,
            modifier = Modifier
                .height(200.dp)
                .fillMaxWidth(),
        )
        Spacer(24.dp)
        Text(
            text = stringResource(id = BaseUiR.string.not_logged_favorites_save_your_favourite_ads),
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.headline,
        )
        Spacer(16.dp)
        // Each bullet is a glyph indented 12 dp plus a sentence 8 dp after it. Top alignment keeps
        // the glyph level with the sentence's first line when it wraps.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Text(
                text = "•",
                modifier = Modifier.padding(start = 12.dp),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body,
            )
            Text(
                text = stringResource(id = R.string.favorites_empty_description_bullet_1),
                modifier = Modifier.padding(start = 8.dp),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body,
            )
        }
        Spacer(12.dp)
        // This row repeats the first bullet's layout, so spacing changes must be made in both rows
        // to keep them aligned.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Text(
                text = "•",
                modifier = Modifier.padding(start = 12.dp),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body,
            )
            Text(
                text = stringResource(id = R.string.favorites_empty_description_bullet_2),
                modifier = Modifier.padding(start = 8.dp),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body,
            )
        }
        Spacer(24.dp)
        LantevexButtons.FilledLargeButton(
            onClick = onNewSearchButtonClick,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.favorites_lists_start_new_search),
        )
    }
}
