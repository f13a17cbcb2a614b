/*
 * Draws a fixed-width card that summarises a saved search: a title and a description, each on one
 * ellipsized line, then a thin divider and a small button that calls onSeeAdsClicked. The card
 * holds no state, so everything it shows comes from the uiModel and the callbacks passed in.
 */
package com.fenlelia.lantevex.newsfeed.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.newsfeed.ui.components.model.NewsFeedSearchUiModel
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

/**
 * The caller's modifier is applied before the card's own background, border, padding and width, so
 * it can add outer placement such as margins or alignment.
 */
@Composable
fun LastSearch(
    uiModel: NewsFeedSearchUiModel,
    onSeeAdsClicked: () -> Unit,
    onDeleteSearchClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order sets the size: the 280dp width applies inside the 16dp padding, so the card
    // measures 280 + 2 × 16 = 312dp across.
    Column(
        modifier = modifier
            .background(color = RETheme.colors.colorSurface)
            .border(BorderStroke(1.dp, RETheme.colors.colorPrimaryContainer), shape = RoundedCornerShape(16.dp))
            .padding(16.dp)
            .width(280.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Long titles are cut to a single line with an ellipsis, so the header never wraps.
        Text(
            text = uiModel.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RETheme.typography.headline1
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = uiModel.description,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RETheme.typography.body2
        )
        Spacer(modifier = Modifier.height(16.dp))
        // This 1dp-tall spacer with a filled background acts as the divider, and fillMaxWidth
        // stretches it across the 280dp content width.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = RETheme.colors.colorPrimaryContainer)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The lambda only forwards the click to onSeeAdsClicked, and this button is the only
            // action in the row.
            LantevexButtons.FilledSmallButton(
                onClick = { onSeeAdsClicked() },
                text = "Ver anuncios",
            )
        }

    }
}
