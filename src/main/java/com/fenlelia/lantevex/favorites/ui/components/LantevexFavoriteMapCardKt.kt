/*
 * Draws a saved listing as a map card: a photo pager with badges, an optional contacted row, then
 * price, extras and the caller's contact bar and action buttons. One pager state is shared by the
 * pager and its page badge, so the badge follows each swipe. The contacted row, when present, sits
 * under the photos and changes the pager's shape.
 */
package com.fenlelia.lantevex.favorites.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.card.ui.components.LantevexAdContactedRow
import com.fenlelia.lantevex.card.ui.components.LantevexCard
import com.fenlelia.lantevex.card.ui.components.LantevexExtrasDescription
import com.fenlelia.lantevex.card.ui.components.LantevexNewHomeBadge
import com.fenlelia.lantevex.card.ui.components.LantevexPhotoIndicatorBadge
import com.fenlelia.lantevex.card.ui.components.LantevexPrice
import com.fenlelia.lantevex.card.ui.components.LantevexTourVirtualBadge
import com.fenlelia.lantevex.card.ui.components.LantevexVideoBadge
import com.fenlelia.lantevex.favorites.ui.components.model.FavoriteMapCardUiModel
import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.lantevex.ui.components.CarrouselShape
import com.fenlelia.lantevex.ui.components.LantevexCarrouselPhotosPager

/**
 * Fixed height passed to the photo pager on every card, whatever the number of photos.
 */
private val HEIGHT_MEDIA_IMAGES_CARROUSEL = 176.dp

/**
 * Callers must supply contactBar and onCardClick; actionButtons defaults to an empty slot but also
 * accepts null.
 */
@Composable
fun LantevexFavoriteMapCard(
    modifier: Modifier = Modifier,
    uiModel: FavoriteMapCardUiModel,
    contactBar: @Composable () -> Unit,
    actionButtons: @Composable (() -> Unit)? = {},
    onCardClick: () -> Unit,
) {
    // pageCount is a lambda, so the pager reads the list size again when the list changes; an
    // empty list gives zero pages.
    val pagerState = rememberPagerState(pageCount = { uiModel.mediaUrlList.size })
    // The theme wraps the card so LantevexTheme.colors is read inside it.
    LantevexTheme {
        // The shape is Full with no contacted row and Top when that row is drawn below the photos
        // in the same slot.
        LantevexCard(
            modifier = modifier.background(LantevexTheme.colors.colorBackground),
            photosCarrousel = {
                LantevexCarrouselPhotosPager(
                    photosUrlList = uiModel.mediaUrlList,
                    height = HEIGHT_MEDIA_IMAGES_CARROUSEL,
                    shape = if (uiModel.adContactedRowUiModel == null) CarrouselShape.Full else CarrouselShape.Top,
                    pagerState = pagerState,
                    photoIndicatorBadge = {
                        if (uiModel.mediaUrlList.isNotEmpty()) {
                            // currentPage is zero-based, so the third of five photos shows "3/5".
                            LantevexPhotoIndicatorBadge("${pagerState.currentPage + 1}/${uiModel.mediaUrlList.size}")
                        }
                    },
                    verticalRightBadges = {
                        if (uiModel.hasVideo) { LantevexVideoBadge() }
                        if (uiModel.hasTourVirtual) { LantevexTourVirtualBadge() }
                    },
                    horizontalBadges = { if (uiModel.isNewHome) { LantevexNewHomeBadge() } }
                )
                uiModel.adContactedRowUiModel?.let { LantevexAdContactedRow(uiModel = it) }
            },
            priceDescription = { LantevexPrice(price = uiModel.price) },
            extras = { LantevexExtrasDescription(extras = uiModel.extras) },
            contactBar = contactBar,
            actionButtons = actionButtons,
            onCardClick = onCardClick
        )
    }
}
