/*
 * Draws a full-width row with a rounded plus tile and a text label for creating a new favorites
 * list, and reports taps through the caller's onAddNewList callback. It keeps no state of its own.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.favorites.ui.R

/**
 * The row and the icon button both call onAddNewList, so a tap on the tile or anywhere else in the
 * row starts the same action.
 */
@Composable
fun FavoritesCreateListHorizontalComposeComponent(onAddNewList: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onAddNewList() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The tile is 80dp square. The clip comes before the background so the fill takes the 16dp
        // rounded corners; in the other order the fill would be drawn square.
        IconButton(
            onClick = onAddNewList,
            modifier = Modifier
                .size(80.dp)
                .fillMaxHeight()
                .clip(RoundedCornerShape(16.dp))
                .background(RETheme.colors.colorInfoContainer)
        ) {
            // The description is null because the label beside the icon already names the action.
            Icon(
                imageVector = Icons.Rounded.Add,
                contentDescription = null,
                tint = RETheme.colors.colorOnInfoContainer,
            )
        }
        // With weight(1f), the label column takes all the row width left after the 80dp tile and
        // the 8dp start padding.
        Column(
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.favorites_create_new_list),
                style = RETheme.typography.subhead
            )
        }
    }
}
