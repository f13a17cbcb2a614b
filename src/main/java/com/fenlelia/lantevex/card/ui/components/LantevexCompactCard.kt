/*
 * Builds a 256dp-wide tappable card. From top to bottom it shows a single-photo carousel, then the
 * price, the info line and an optional location, then a bottom row. That row shows the contactBar
 * slot, a short divider and the actions slot. Callers fill the carousel badge slots, the contact
 * bar and the actions. The private preview renders the card with sample text and buttons that do
 * nothing.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.card.ui.components.model.CompactCardUiModel
import com.fenlelia.lantevex.debug.compose.preview.DebugPreviews
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.ui.components.CarrouselShape
import com.fenlelia.lantevex.ui.components.LantevexCarrouselPhotosPager
import com.fenlelia.realestate.theme.RETheme

/**
 * Holds the divider shared by the card's bottom row.
 */
internal object LantevexCompactCard {
    @Composable
    fun ActionDivider() {
        // At 16dp tall, the divider is centred in the 40dp action row and sets contactBar apart
        // from actions.
        VerticalDivider(
            modifier = Modifier.height(16.dp).width(1.dp),
            color = RETheme.colors.colorOutline,
        )
    }
}


/**
 * Lantevex compact card.
 *
 * @param uiModel [CompactCardUiModel]
 */
@Composable
fun LantevexCompactCard(
    uiModel: CompactCardUiModel,
    modifier: Modifier = Modifier,
    contactBar: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    carouselTop: @Composable () -> Unit = {},
    carouselBottom: @Composable () -> Unit = {},
    onClick: () -> Unit
) {
    // The Surface is transparent, so only the rounded shape bounds the click area and clips the
    // content. The card itself draws no background.
    val shape = RoundedCornerShape(16.dp)
    Surface(
        onClick = onClick,
        shape = shape,
        color = Color.Transparent
    ) {
        // The caller's modifier is applied before the width, so any padding it adds sits outside
        // the 256dp content. In the preview, 16dp padding gives a total width of 288dp inside the
        // clickable Surface.
        Column(
            modifier = modifier
                .width(256.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A single-item list, so the pager shows one photo; the top slot sits at the top start
            // and the bottom slot at the bottom start.
            LantevexCarrouselPhotosPager(
                height = 120.dp,
                shape = CarrouselShape.Full,
                photosUrlList = listOf(uiModel.photoUrl),
                photoIndicatorBadge = {},
                horizontalBadges = carouselBottom,
                verticalRightBadges = {},
                verticalLeftBadges = carouselTop,
            )

            // Price and info have no null check. Info and location are cut to one line with an
            // ellipsis.
            Text(
                text = uiModel.price,
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.title2
            )
            Text(
                text = uiModel.info,
                color = RETheme.colors.colorOnSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RETheme.typography.small
            )
            // A null or blank location leaves out the whole line, along with the 8dp gap that
            // spacedBy would add before it.
            if (!uiModel.location.isNullOrBlank())
                Text(
                    text = uiModel.location,
                    color = RETheme.colors.colorOnSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = RETheme.typography.small
                )
            // This row is fixed at 40dp high, and its three parts are spaced 8dp apart and centred
            // vertically.
            Row(
                modifier = Modifier
                    .height(40.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                contactBar()
                LantevexCompactCard.ActionDivider()
                actions()
            }
        }
    }
}

/**
 * Shown only as a debug preview inside the preview theme, with handlers that do nothing.
 */
@Composable
@DebugPreviews
private fun LantevexCompactCardPreview() {
    LantevexThemePreview {
        LantevexCompactCard(
            modifier = Modifier.padding(16.dp),
            uiModel = CompactCardUiModel(
                photoUrl = "",
                price = " 28.000.000€",
                info = "4 hab. · 5 baños  · 601m²",
                location = "Centro",
            ),
            contactBar = {
                LantevexCallButton {}
            },
            actions = {
                LantevexFavoriteButton({})
                LantevexShareButton({})
            },
            onClick = {}
        )
    }
}
