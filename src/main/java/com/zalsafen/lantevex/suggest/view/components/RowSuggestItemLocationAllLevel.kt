/*
 * Draws one tappable suggestion row for a location: a title, an optional icon-and-subtitle line
 * beneath it, and a trailing arrow, followed by a full-width divider with spacers before and after
 * it. The caller's modifier is extended with full width, horizontal padding and a click handler,
 * so a tap anywhere in the column calls onItemClick. Everything sits inside RETheme, whose colors
 * and typography the texts, icons and divider read.
 */
package com.zalsafen.lantevex.suggest.view.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.suggest.R

/**
 * Icon and subtitle may each be null on their own; icon is a drawable resource id passed to
 * painterResource.
 */
@Composable
fun RowSuggestItemLocationAllLevel(
    title: String,
    subtitle: String?,
    icon: Int?,
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit
) {
    RETheme {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                // Clickable without ripple indication
                .composed {
                    // composed gives this modifier its own composition scope, so remember keeps
                    // one MutableInteractionSource across recompositions instead of creating a new
                    // one each time.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onItemClick
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This 8 dp start padding plus the outer 8 dp horizontal padding puts the title 16 dp
            // in from the modifier's start edge.
            Row(
                modifier = Modifier
                    .padding(start = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        color = RETheme.colors.colorPrimary,
                        style = RETheme.typography.subhead
                    )
                    // If both icon and subtitle are null, this Row has no children but its 4 dp
                    // top padding still adds space under the title.
                    Row(
                        modifier = Modifier
                            .padding(top = 4.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        icon?.let {
                            Icon(
                                painterResource(id = it),
                                contentDescription = "",
                                modifier = Modifier.size(16.dp),
                                tint = RETheme.colors.colorOnSurface
                            )
                        }
                        // The subtitle's 8 dp start padding separates it from the 16 dp icon;
                        // without an icon, the subtitle is indented 8 dp from the title instead.
                        subtitle?.let {
                            Text(
                                text = it,
                                modifier = Modifier
                                    .padding(start = 8.dp),
                                color = RETheme.colors.colorOnSurfaceDim2,
                                style = RETheme.typography.smallExtra
                            )
                        }
                    }
                }
                // The weighted spacer takes the row width left over by the text column and the
                // arrow, so the arrow sits after that gap.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = R.drawable.ic_slice_arrow),
                    contentDescription = "",
                    tint = RETheme.colors.colorPrimary
                )
            }
            Spacer(12.dp)
            // Every item draws this line at its bottom, so consecutive items in a list are
            // separated by it, and the last item also ends with one.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = RETheme.colors.colorOutline
            )
            Spacer(12.dp)
        }
    }
}
