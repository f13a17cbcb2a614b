package com.fenlelia.lantevex.favorites.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.fenlelia.lantevex.card.ui.components.LantevexAdContactedRow
import com.fenlelia.lantevex.card.ui.components.LantevexCard
import com.fenlelia.lantevex.card.ui.components.LantevexDroppedPrice
import com.fenlelia.lantevex.card.ui.components.LantevexExtrasDescription
import com.fenlelia.lantevex.card.ui.components.LantevexHomeBadge
import com.fenlelia.lantevex.card.ui.components.LantevexLocation
import com.fenlelia.lantevex.card.ui.components.LantevexLocationDescription
import com.fenlelia.lantevex.card.ui.components.LantevexPhotoIndicatorBadge
import com.fenlelia.lantevex.card.ui.components.LantevexPrice
import com.fenlelia.lantevex.card.ui.components.LantevexTourVirtualBadge
import com.fenlelia.lantevex.card.ui.components.LantevexVideoBadge
import com.fenlelia.lantevex.card.ui.components.LantevexViewedBadge
import com.fenlelia.lantevex.card.ui.components.R
import com.fenlelia.lantevex.favorites.ui.components.model.FavoriteCardUiModel
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexCarrouselPhotosPager
import com.fenlelia.realestate.theme.RETheme

/**
 * Favorite card for Global Favorites list.
 *
 * Thin convenience layer on top of [LantevexCard] that builds the standard card layout using
 * pre-built components from the inner card-ui.
 *
 * Sections filled: top slot (photos + ad-contacted row), price, dropped price, location,
 * location description, extras description, footer left (contact bar), footer right (favorite
 * icon + overflow menu).
 *
 * @param uiModel model holding the card's related data, including the optional ad-contacted row
 * model.
 * @param contactBar composable slot for the contact bar, provided by the caller.
 * @param favoriteIcon composable slot for the favorite icon, provided by the caller.
 * @param onCardClick Invoked when the card is clicked.
 * @param onMoveClick Invoked when the move from favorites is clicked.
 * @param onDeleteClick Invoked when the delete from favorites is clicked.
 * @param onShareClick Invoked when the share button is clicked.
 */
@Composable
fun LantevexFavoriteCard(
    modifier: Modifier = Modifier,
    uiModel: FavoriteCardUiModel,
    contactBar: @Composable () -> Unit,
    favoriteIcon: @Composable () -> Unit,
    onCardClick: () -> Unit,
    onMoveClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onShareClick: () -> Unit,
) {
    // The page count is passed as a lambda, so it follows the size of the current photo list. An
    // empty list gives zero pages.
    val pagerState =
        rememberPagerState(pageCount = { uiModel.photosCarrousel.photosUrlList.size })
    // The state object itself is shared, not its value. The overflow button sets it to true, and
    // the modal receives the same object so it can read it and reset it.
    val menuVisible = remember { mutableStateOf(false) }

    // This modal is driven only by menuVisible. The overflow button in the footer is the only
    // place here that sets it to true.
    LantevexFavoritesListActionsModal(
        state = menuVisible,
        onMoveClick = onMoveClick,
        onDeleteClick = onDeleteClick,
        onShareClick = onShareClick,
    )

    RETheme {
        LantevexCard(
            modifier = modifier,
            onCardClick = onCardClick,
            photosCarrousel = {
                LantevexCarrouselPhotosPager(
                    photosUrlList = uiModel.photosCarrousel.photosUrlList,
                    pagerState = pagerState,
                    photoIndicatorBadge = {
                        if (uiModel.photosCarrousel.photosUrlList.isNotEmpty()) {
                            // currentPage is zero-based, so one is added. The third of 12 photos
                            // shows "3/12". The isNotEmpty check above keeps an empty carousel
                            // from showing "1/0".
                            LantevexPhotoIndicatorBadge(indicator = "${pagerState.currentPage + 1}/${uiModel.photosCarrousel.photosUrlList.size}")
                        }
                    },
                    verticalRightBadges = {
                        if (uiModel.photosCarrousel.hasVideo) {
                            // The video and virtual tour checks are independent, so both badges
                            // can appear together.
                            LantevexVideoBadge()
                        }
                        if (uiModel.photosCarrousel.hasTourVirtual) {
                            LantevexTourVirtualBadge()
                        }
                    },
                    horizontalBadges = {
                        if (uiModel.photosCarrousel.isNewHome) {
                            // The new home and viewed checks are independent, so both badges can
                            // appear together.
                            LantevexHomeBadge()
                        }
                        if (uiModel.photosCarrousel.isViewed) {
                            LantevexViewedBadge()
                        }
                    },
                    verticalLeftBadges = {},
                )

                uiModel.adContactedRowUiModel?.let { adContactedRowModel ->
                    LantevexAdContactedRow(
                        uiModel = adContactedRowModel,
                    )
                }
            },
            priceDescription = {
                LantevexPrice(
                    price = uiModel.priceDescription,
                )
            },
            droppedPrice = {
                uiModel.droppedPriceAmount?.let { droppedPrice ->
                    LantevexDroppedPrice(dropPrice = droppedPrice)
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
            actionButtons = {
                Row {
                    // The Row puts the favorite icon on the start side of the overflow button.
                    favoriteIcon()
                    LantevexButtons.CompactOnlyIconButton(
                        icon = R.drawable.ic_dots_horizontal,
                        onClick = { menuVisible.value = true },
                    )
                }
            },
        )
    }
}

@Preview
@Composable
fun LantevexFavoriteCardPreview() {
    RETheme {
    }
}
