/*
 * Renders one real-estate listing as a card: a swipeable photo carousel with badges, price,
 * location, extras, a caller-supplied contact bar and a row of action buttons. A single remembered
 * flag links the card to an actions modal, which is declared first and opened from the card's dots
 * button. The modal's rows come from the model's action list, and each row's click is routed by
 * its action type to one of the share or favorite callbacks. The card keeps no listing data of its
 * own, so everything it shows follows the `FilteredCardUiModel` it is given on each call.
 */
package com.fenlelia.lantevex.lists.filtered.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenlelia.lantevex.card.ui.components.LantevexAdContactedRow
import com.fenlelia.lantevex.card.ui.components.LantevexCard
import com.fenlelia.lantevex.card.ui.components.LantevexDroppedPrice
import com.fenlelia.lantevex.card.ui.components.LantevexExtrasDescription
import com.fenlelia.lantevex.card.ui.components.LantevexLocation
import com.fenlelia.lantevex.card.ui.components.LantevexLocationDescription
import com.fenlelia.lantevex.card.ui.components.LantevexNewHomeBadge
import com.fenlelia.lantevex.card.ui.components.LantevexPhotoIndicatorBadge
import com.fenlelia.lantevex.card.ui.components.LantevexPrice
import com.fenlelia.lantevex.card.ui.components.LantevexTourVirtualBadge
import com.fenlelia.lantevex.card.ui.components.LantevexVideoBadge
import com.fenlelia.lantevex.card.ui.components.LantevexViewedBadge
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexFavoriteIcon
import com.fenlelia.lantevex.lists.filtered.ui.components.model.FilteredCardAction
import com.fenlelia.lantevex.lists.filtered.ui.components.model.FilteredCardUiModel
import com.fenlelia.lantevex.ui.components.LantevexActionsModal
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexCarrouselPhotosPager
import com.fenlelia.lantevex.ui.components.model.LantevexActionRowUiModel
import com.fenlelia.lantevex.ui.components.model.LantevexActionsModalUiModel
import com.fenlelia.realestate.theme.RETheme

@Composable
fun LantevexFilteredCard(
    modifier: Modifier = Modifier,
    uiModel: FilteredCardUiModel,
    contactBar: @Composable (() -> Unit),
    onFavoriteIconClick: () -> Unit,
    onCardClick: () -> Unit,
    onAddFavoriteClick: () -> Unit,
    onRemoveFavoriteClick: () -> Unit,
    onShareClick: () -> Unit
) {
    // The pager reads its page count from the photo list through this lambda, so an empty list
    // gives a pager with zero pages.
    val pagerState = rememberPagerState { uiModel.photosCarrousel.photosUrlList.size }
    // `remember` has no key here, so the open or closed flag survives recomposition and carries
    // over even when a different `uiModel` is passed in. The same state object is handed to the
    // modal and set by the dots button.
    val showActions = remember { mutableStateOf(false) }

    // Rows keep the order and text of `uiModel.actions`, one row per entry, and an empty list
    // gives the modal no rows.
    LantevexActionsModal(
        state = showActions,
        model = LantevexActionsModalUiModel(
            actions = uiModel.actions.map { actionModel ->
                LantevexActionRowUiModel(
                    onClick = {
                        when (actionModel.type) {
                            // Each action type calls exactly one callback. These row handlers do
                            // not touch `showActions` themselves.
                            FilteredCardAction.SHARE -> {
                                onShareClick()
                            }
                            FilteredCardAction.ADD_FAVORITE -> {
                                onAddFavoriteClick()
                            }
                            FilteredCardAction.DELETE_FAVORITE -> {
                                onRemoveFavoriteClick()
                            }
                        }
                    },
                    text = actionModel.text
                )
            }
        )
    )

    // Only the card is wrapped in `RETheme`, while the actions modal above is composed outside it.
    RETheme {
        LantevexCard(
            modifier = modifier,
            photosCarrousel = {
                LantevexCarrouselPhotosPager(
                    pagerState = pagerState,
                    photosUrlList = uiModel.photosCarrousel.photosUrlList,
                    photoIndicatorBadge = {
                        if (uiModel.photosCarrousel.photosUrlList.isNotEmpty()) {
                            // The badge counts pages from one, so with 5 photos on the first page
                            // (`currentPage` 0) it reads "1/5". The surrounding `isNotEmpty` check
                            // prevents a "1/0" label.
                            LantevexPhotoIndicatorBadge(indicator = "${pagerState.currentPage + 1}/${uiModel.photosCarrousel.photosUrlList.size}")
                        }
                    },
                    horizontalBadges = {
                        if (uiModel.photosCarrousel.hasVideo) {
                            LantevexVideoBadge()
                        }

                        if (uiModel.photosCarrousel.hasTourVirtual) {
                            LantevexTourVirtualBadge()
                        }
                    },
                    verticalRightBadges = {},
                    verticalLeftBadges = {
                        if (uiModel.photosCarrousel.isNewHome) {
                            LantevexNewHomeBadge()
                        }

                        if (uiModel.photosCarrousel.isViewed) {
                            LantevexViewedBadge()
                        }
                    },
                )
                uiModel.adContactedRowUiModel?.let {
                    // The contacted row is drawn inside the carousel slot, just after the pager,
                    // and only when the model provides one.
                    LantevexAdContactedRow(uiModel = it)
                }
            },
            priceDescription = {
                LantevexPrice(price = uiModel.priceDescription)
            },
            droppedPrice = {
                uiModel.droppedPriceAmount?.let { droppedPriceAmount ->
                    LantevexDroppedPrice(dropPrice = droppedPriceAmount)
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
                Row(
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The icon's checked state comes only from `uiModel.isFavorite`, and clicks go
                    // straight to the caller. The heart changes only after the caller passes in an
                    // updated model.
                    LantevexFavoriteIcon(
                        isChecked = uiModel.isFavorite,
                        onClick = onFavoriteIconClick,
                    )

                    // This button is what opens the actions modal, by setting the shared flag to
                    // true.
                    LantevexButtons.CompactOnlyIconButton(
                        icon = com.fenlelia.lantevex.card.ui.components.R.drawable.ic_dots_horizontal,
                        onClick = { showActions.value = true }
                    )
                }
            },
            onCardClick = onCardClick,
        )
    }
}
