/*
 * Renders one collaborative-list favorite as a card: a photo carousel with badges, then price,
 * location, extras, matcher avatars, the caller's contact bar and action buttons, all inside
 * RETheme. It owns the pager state and two boolean states, one per modal. The avatar bubbles set
 * the matchers flag and the dots button sets the list actions flag, while the two modals composed
 * ahead of the card read those flags. The match, move and unmatch callbacks built here cast the
 * favorite icon model to one subtype, so each cast holds only for the icon's matching state.
 */
package com.fenlelia.lantevex.favorites.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenlelia.lantevex.card.ui.components.LantevexAdContactedRow
import com.fenlelia.lantevex.card.ui.components.LantevexAvatarsBubbles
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
import com.fenlelia.lantevex.collaborative.favorite.icon.presentation.component.CollaborativeFavoriteIconComponent
import com.fenlelia.lantevex.collaborative.favorite.icon.presentation.model.CollaborativeFavoriteIconPresentationModel
import com.fenlelia.lantevex.favorites.ui.components.model.CollaborativeFavoriteCardUiModel
import com.fenlelia.lantevex.lists.collaborative.ui.components.LantevexCollaborativeListActionsModal
import com.fenlelia.lantevex.lists.collaborative.ui.components.LantevexCollaborativeMatchersModal
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexCarrouselPhotosPager
import com.fenlelia.realestate.theme.RETheme

/**
 * Callers supply the contact bar content and every event handler. The card keeps only pager state
 * and the two modal flags.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LantevexCollaborativeFavoriteCard(
    modifier: Modifier = Modifier,
    uiModel: CollaborativeFavoriteCardUiModel,
    contactBar: @Composable () -> Unit,
    onCardClick: () -> Unit,
    onMatchClick: (CollaborativeFavoriteIconPresentationModel.UnSelected) -> Unit,
    onUnMatchClick: (CollaborativeFavoriteIconPresentationModel.Selected) -> Unit,
    onShowMoreActionsClick: () -> Unit,
    onMoveClick: (String) -> Unit,
    onShareClick: () -> Unit,
    onMatchersBubblesClick: () -> Unit,
    onCollaborativeListUpdated: () -> Unit,
    onCollaborativeListActionError: () -> Unit,
) {
    // The page count is a remembered lambda keyed on uiModel, so the pager reads the size when it
    // needs it. For example, five URLs give five pages, and a new uiModel gives a new lambda.
    val pageCount = remember(uiModel) { { uiModel.photosCarrousel.photosUrlList.size } }
    // Keeps the current page across recompositions. The photo indicator badge reads currentPage
    // from it.
    val pagerState = rememberPagerState(pageCount = pageCount)
    // Holds the open flag for the list actions modal. The modal receives this holder itself, not a
    // snapshot of its value, and only the dots button below sets it to true.
    val listActionsState = remember { mutableStateOf(false) }
    // Holds the open flag for the matchers modal. Only the avatar bubbles click sets it to true.
    val matchersState = remember { mutableStateOf(false) }
    // Tells the actions modal whether the item is currently a favorite. It also marks which of the
    // three casts below can succeed.
    val isSelected = (uiModel.collaborativeFavoriteIcon is CollaborativeFavoriteIconPresentationModel.Selected)

    // Remembering the lambda keeps its identity stable until the callback or the model changes.
    // The cast succeeds only while the icon is UnSelected, that is, while isSelected is false.
    val onMatchItem = remember(onMatchClick, uiModel) {
        {
            onMatchClick(uiModel.collaborativeFavoriteIcon as CollaborativeFavoriteIconPresentationModel.UnSelected)
        }
    }
    // Forwards the favoriteUId of the selected icon. The cast holds only while isSelected is true.
    val onMoveItem = remember(onMoveClick, uiModel) {
        {
            onMoveClick((uiModel.collaborativeFavoriteIcon as CollaborativeFavoriteIconPresentationModel.Selected).favoriteUId)
        }
    }
    // Forwards the whole Selected model rather than just its id. The cast holds only while
    // isSelected is true.
    val onUnMatchItem = remember(onUnMatchClick, uiModel) {
        {
            onUnMatchClick(uiModel.collaborativeFavoriteIcon as CollaborativeFavoriteIconPresentationModel.Selected)
        }
    }

    // Composed outside RETheme and before the card, so it depends only on the flag and the
    // callbacks prepared above.
    LantevexCollaborativeListActionsModal(
        state = listActionsState,
        isFavorite = isSelected,
        onMatchFavorite = onMatchItem,
        onMoveClick = onMoveItem,
        onUnMatchClick = onUnMatchItem,
        onShareClick = onShareClick,
    )
    // Shows the matchers from uiModel.collaborativeMatchers once the avatar bubbles set
    // matchersState.
    LantevexCollaborativeMatchersModal(
        modalState = matchersState,
        uiModel = uiModel.collaborativeMatchers,
    )
    RETheme {
        LantevexCard(
            modifier = modifier,
            photosCarrousel = {
                LantevexCarrouselPhotosPager(
                    pagerState = pagerState,
                    photosUrlList = uiModel.photosCarrousel.photosUrlList,
                    photoIndicatorBadge = {
                        if (uiModel.photosCarrousel.photosUrlList.isNotEmpty()) {
                            // Shows the current page as 1-based over the total. For example, page
                            // index 0 of three photos gives "1/3". The emptiness check above skips
                            // the badge, so "1/0" never appears.
                            LantevexPhotoIndicatorBadge(indicator = "${pagerState.currentPage + 1}/${uiModel.photosCarrousel.photosUrlList.size}")
                        }
                    },
                    verticalRightBadges = {
                        if (uiModel.photosCarrousel.hasVideo) {
                            LantevexVideoBadge()
                        }
                        if (uiModel.photosCarrousel.hasTourVirtual) {
                            LantevexTourVirtualBadge()
                        }
                    },
                    horizontalBadges = {
                        if (uiModel.photosCarrousel.isNewHome) {
                            LantevexHomeBadge()
                        }
                        if (uiModel.photosCarrousel.isViewed) {
                            LantevexViewedBadge()
                        }
                    },
                    verticalLeftBadges = {},
                )
                uiModel.adContactedRowUiModel?.let {
                    // The contacted row is added under the carousel only when the model supplies
                    // one.
                    LantevexAdContactedRow(uiModel = it)
                }
            },
            priceDescription = {
                LantevexPrice(price = uiModel.priceDescription)
            },
            droppedPrice = {
                uiModel.droppedPriceAmount?.let {
                    // The dropped price appears only when an amount is present. A null amount
                    // leaves this slot empty.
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
            additionalInformation = {
                val onAvatarsClick = remember(onMatchersBubblesClick) {
                    {
                        // Opens the matchers modal first, then notifies the caller. The remember
                        // key omits matchersState because that holder stays the same instance
                        // across recompositions.
                        matchersState.value = true
                        onMatchersBubblesClick()
                    }
                }
                LantevexAvatarsBubbles(model = uiModel.avatarsBubblesUiModel, onClick = onAvatarsClick)
            },
            contactBar = contactBar,
            actionButtons = {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Receives the same icon model as the casts above. It reports list changes and
                    // failures only through the caller's two callbacks.
                    CollaborativeFavoriteIconComponent(
                        presentationModel = uiModel.collaborativeFavoriteIcon,
                        onCollaborativeListActionError = onCollaborativeListActionError,
                        onCollaborativeListUpdated = onCollaborativeListUpdated,
                    )
                    // Notifies the caller, then opens the list actions modal by setting its flag.
                    val onMoreClick = remember(onShowMoreActionsClick) {
                        {
                            onShowMoreActionsClick()
                            listActionsState.value = true
                        }
                    }
                    LantevexButtons.CompactOnlyIconButton(
                        icon = R.drawable.ic_dots_horizontal,
                        onClick = onMoreClick,
                    )
                }
            },
            onCardClick = onCardClick,
        )
    }
}
