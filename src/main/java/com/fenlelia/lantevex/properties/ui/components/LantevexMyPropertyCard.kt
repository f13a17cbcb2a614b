/*
 * Renders a clickable summary card for a property the user has listed: a photo carousel with a
 * page counter, a row with the price and an optional status badge, then one line each of info and
 * location text. The pager state drives both the carousel and the counter, so the counter follows
 * swipes. The status is mapped to a badge style by the private helper at the end.
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.card.ui.components.LantevexPhotoIndicatorBadge
import com.fenlelia.lantevex.card.ui.components.LantevexPrice
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardMyPropertyUiModel
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.lantevex.ui.components.LantevexCarrouselPhotosPager
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable

@Composable
fun LantevexMyPropertyCard(
    uiModel: PropertyCardMyPropertyUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {

    // The page count is a lambda that reads the photo list, so it tracks the list's current size;
    // the same state is passed to the pager and read by the counter badge.
    val pagerState = rememberPagerState(
        pageCount = { uiModel.photosCarrousel.photosUrlList.size },
    )

    // The no-ripple click is appended to the caller's modifier, so the whole card reacts to taps
    // without a ripple effect.
    Column(
        modifier = modifier.noRippleClickable { onClick() },
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        LantevexCarrouselPhotosPager(
            photosUrlList = uiModel.photosCarrousel.photosUrlList,
            pagerState = pagerState,
            photoIndicatorBadge = {
                if (uiModel.photosCarrousel.photosUrlList.isNotEmpty()) {
                    LantevexPhotoIndicatorBadge(
                        indicator = "${pagerState.currentPage + 1}/${uiModel.photosCarrousel.photosUrlList.size}"
                    )
                }
            },
            verticalRightBadges = {},
            horizontalBadges = {},
            verticalLeftBadges = {},
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            LantevexPrice(
                price = uiModel.priceDescription,
            )

            // The weighted spacer takes the leftover width, pushing the badge to the right edge of
            // the row.
            Spacer(modifier = Modifier.weight(1F))

            // No badge is shown when the text is null, empty or whitespace.
            if (!uiModel.badgeText.isNullOrBlank()) {
                LantevexBadge(
                    type = badgeType(uiModel.status),
                    modifier = Modifier,
                    text = uiModel.badgeText,
                )
            }
        }

        Text(
            text = uiModel.info,
            style = RETheme.typography.small,
            color = RETheme.colors.colorOnSurface,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        Text(
            text = uiModel.location,
            style = RETheme.typography.small,
            color = RETheme.colors.colorOnSurface,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

// Maps the publication status to the badge style.
@Composable
private fun badgeType(status: PropertyCardMyPropertyUiModel.Status): BadgeType =
    when (status) {
        // Several statuses share a style: PendingPayment and Denied use error, while InReview,
        // Unpublished and TimedOut use warning. With no else branch, a new Status value stops this
        // from compiling until it gets a mapping.
        PropertyCardMyPropertyUiModel.Status.Draft -> BadgeType.overlay
        PropertyCardMyPropertyUiModel.Status.PendingPayment -> BadgeType.error
        PropertyCardMyPropertyUiModel.Status.InReview -> BadgeType.warning
        PropertyCardMyPropertyUiModel.Status.Published -> BadgeType.novelty
        PropertyCardMyPropertyUiModel.Status.Denied -> BadgeType.error
        PropertyCardMyPropertyUiModel.Status.Unpublished -> BadgeType.warning
        PropertyCardMyPropertyUiModel.Status.TimedOut -> BadgeType.warning
    }
