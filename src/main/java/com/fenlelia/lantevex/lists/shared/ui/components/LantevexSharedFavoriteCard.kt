/*
 * Builds a listing card by mapping each field of a shared-favorite UI model into one slot of a
 * generic card, with a swipeable photo pager at the top. One pager state is created per
 * composition and shared by the pager and its photo counter badge, so the counter tracks swipes.
 * Optional slots render nothing when their flag is false or their value is null. The preview
 * composable draws only the theme wrapper.
 */
package com.fenlelia.lantevex.lists.shared.ui.components

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.fenlelia.lantevex.card.ui.components.LantevexCard
import com.fenlelia.lantevex.card.ui.components.LantevexDroppedPrice
import com.fenlelia.lantevex.card.ui.components.LantevexExtrasDescription
import com.fenlelia.lantevex.card.ui.components.LantevexHomeBadge
import com.fenlelia.lantevex.card.ui.components.LantevexLocationDescription
import com.fenlelia.lantevex.card.ui.components.LantevexLocation
import com.fenlelia.lantevex.card.ui.components.LantevexPhotoIndicatorBadge
import com.fenlelia.lantevex.card.ui.components.LantevexPrice
import com.fenlelia.lantevex.card.ui.components.LantevexTourVirtualBadge
import com.fenlelia.lantevex.card.ui.components.LantevexVideoBadge
import com.fenlelia.lantevex.card.ui.components.LantevexViewedBadge
import com.fenlelia.lantevex.lists.shared.ui.components.model.SharedFavoriteCardUiModel
import com.fenlelia.lantevex.ui.components.LantevexCarrouselPhotosPager
import com.fenlelia.realestate.theme.RETheme

/**
 * Renders a shared-favorite listing as a LantevexCard, filling each slot from uiModel. The caller
 * supplies the contact bar and the click handling.
 */
@Composable
fun LantevexSharedFavoriteCard(
    modifier: Modifier = Modifier,
    uiModel: SharedFavoriteCardUiModel,
    contactBar: @Composable () -> Unit,
    onCardClick: () -> Unit
) {
    // The page count is passed as a lambda, so the pager reads the list size when it needs it
    // rather than only once. The state is remembered across recompositions, so the current page
    // survives them.
    val state = rememberPagerState(pageCount = { uiModel.photosCarrousel.photosUrlList.size })
    RETheme {
        LantevexCard(
            modifier = modifier,
            photosCarrousel = {
                LantevexCarrouselPhotosPager(
                    photosUrlList = uiModel.photosCarrousel.photosUrlList,
                    pagerState = state,
                    photoIndicatorBadge = {
                        if (uiModel.photosCarrousel.photosUrlList.isNotEmpty()) {
                            // currentPage is zero-based, so one is added for display. For example,
                            // the second of five photos shows "2/5". The empty-list check above
                            // keeps a "1/0" label from appearing.
                            LantevexPhotoIndicatorBadge("${state.currentPage + 1}/${uiModel.photosCarrousel.photosUrlList.size}")
                        }
                    },
                    horizontalBadges = {
                        if (uiModel.photosCarrousel.hasVideo) LantevexVideoBadge()
                        if (uiModel.photosCarrousel.hasTourVirtual) LantevexTourVirtualBadge()
                    },
                    verticalLeftBadges = {
                        if (uiModel.photosCarrousel.isNewHome) LantevexHomeBadge()
                        if (uiModel.photosCarrousel.isViewed) LantevexViewedBadge()
                    },
                    verticalRightBadges = {},
                )
            },
            priceDescription = {
                LantevexPrice(price = uiModel.priceDescription)
            },
            droppedPrice = {
                uiModel.droppedPriceAmount?.let {
                    // When droppedPriceAmount is null the lambda emits nothing, so the card shows
                    // no dropped-price element for that listing.
                    LantevexDroppedPrice(dropPrice = it)
                }
            },
            location = {
                LantevexLocation(location = uiModel.location)
            },
            location2 = {
                LantevexLocationDescription(locationDescription = uiModel.location2)
            },
            extras = {
                LantevexExtrasDescription(extras = uiModel.extras)
            },
            contactBar = contactBar,
            onCardClick = onCardClick
        )
    }
}

/**
 * The preview's theme block has no content, so it renders an empty themed surface and no card.
 */
@Composable
@Preview
fun LantevexSharedFavoriteCardPreview() {
    RETheme {
    }
}
