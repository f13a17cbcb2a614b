/*
 * Renders a header card for a shared favorites list, formatting the list title into a string
 * resource and offering a close button. Visibility lives in a caller-owned MutableState: the card
 * reads it, and the button writes it. Nothing here sets the flag back to true, so showing the
 * header again is up to the caller.
 */
package com.zalsafen.lantevex.sharedfavoritesui.list.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

// Dismissible header card showing the shared list title; the close button hides it.
@Composable
fun FavoritesSharedCardHeaderComposeComponent(sharedListTitle: String, showHeader: MutableState<Boolean>) {
    // The flag is read during composition, so writing false recomposes this away. When it is false
    // nothing is emitted, padding included.
    if (showHeader.value){
        // Outer padding spaces the card from the screen edges and the next item, and zero
        // elevation keeps it flat on the dim primary container color.
        Card(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                )
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp)),
            colors = CardDefaults.cardColors(
                containerColor = RETheme.colors.colorPrimaryDim5
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            // Top alignment keeps the close icon level with the first line when the title wraps
            // onto several lines.
            Row(
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        top = 16.dp,
                        end = 8.dp,
                        bottom = 16.dp,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the text all the width left beside the 24dp button, so a long
                // title wraps instead of pushing the button out.
                Text(
                    text = stringResource(com.zalsafen.lantevex.sharedfavorites.ui.R.string.shared_favorites_list_header, sharedListTitle),
                    modifier = Modifier.weight(1f),
                    style = RETheme.typography.subhead
                )
                // Setting the shared flag to false is the only way this component hides itself.
                IconButton(
                    modifier = Modifier.size(24.dp),
                    onClick = {
                        showHeader.value = false
                    }
                ) {
                    // The content description uses a shared close string, so screen readers
                    // announce the button's action.
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = stringResource(id = com.zalsafen.lantevex.sharedfavorites.ui.R.string.common_close),
                        tint = RETheme.colors.colorPrimary
                    )
                }
            }
        }
    }
}
