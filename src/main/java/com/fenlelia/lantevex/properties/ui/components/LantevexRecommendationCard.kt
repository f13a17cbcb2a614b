/*
 * Renders one recommended property as a LantevexCard, filling each of its slots from a
 * PropertyRecommendedCardUiModel and forwarding favourite, share and card clicks straight to the
 * caller. The display mode is read once at the top and decides three things: the card width,
 * whether text is capped to one line with an ellipsis, and which pager state the photo carousel
 * uses. No favourite state is held here, so the caller supplies isFavorite and must change it
 * after onFavoriteClick. Optional slots such as the dropped price and agency logo are passed as
 * null when their model value is null.
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.card.ui.components.LantevexAgencyLogo
import com.fenlelia.lantevex.card.ui.components.LantevexBuildingPlanBadge
import com.fenlelia.lantevex.card.ui.components.LantevexCard
import com.fenlelia.lantevex.card.ui.components.LantevexDate
import com.fenlelia.lantevex.card.ui.components.LantevexDevelopmentCompletedBadge
import com.fenlelia.lantevex.card.ui.components.LantevexDevelopmentInProgressBadge
import com.fenlelia.lantevex.card.ui.components.LantevexDroppedPrice
import com.fenlelia.lantevex.card.ui.components.LantevexExtrasDescription
import com.fenlelia.lantevex.card.ui.components.LantevexHomeBadge
import com.fenlelia.lantevex.card.ui.components.LantevexLocationDescription
import com.fenlelia.lantevex.card.ui.components.LantevexLocation
import com.fenlelia.lantevex.card.ui.components.LantevexOpportunityBadge
import com.fenlelia.lantevex.card.ui.components.LantevexPhotoIndicatorBadge
import com.fenlelia.lantevex.card.ui.components.LantevexPrice
import com.fenlelia.lantevex.card.ui.components.LantevexTopBadge
import com.fenlelia.lantevex.card.ui.components.LantevexTourVirtualBadge
import com.fenlelia.lantevex.card.ui.components.LantevexVideoBadge
import com.fenlelia.lantevex.card.ui.components.LantevexViewedBadge
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexFavoriteIcon
import com.fenlelia.lantevex.properties.ui.components.model.PropertyRecommendedCardUiModel
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexCarrouselPhotosPager

/**
 * mode defaults to FullWidth, and contactBar is handed to the card unchanged, so the caller fully
 * owns that slot's content.
 */
@Composable
fun LantevexRecommendationCard(
    uiModel: PropertyRecommendedCardUiModel,
    isFavorite: Boolean,
    mode: RecommendationCardDisplayMode = RecommendationCardDisplayMode.FullWidth,
    contactBar: @Composable () -> Unit,
    onFavoriteClick: () -> Unit,
    onShareClick: () -> Unit,
    onCardClick: () -> Unit
) {
    // The page count is the number of photo URLs, so an empty list gives a pager with zero pages.
    // The photo counter below always reads its page from this state.
    val pagerState = rememberPagerState { uiModel.photosCarrousel.photosUrlList.size }

    val isHorizontalCarousel = mode == RecommendationCardDisplayMode.HorizontalCarousel
    // In the horizontal carousel, location, location2 and extras are each held to one line that
    // ends in an ellipsis. Full width allows any number of lines and clips only when the layout
    // runs out of room.
    val textMaxLines = if (isHorizontalCarousel) 1 else Int.MAX_VALUE
    val textOverflow = if (isHorizontalCarousel) TextOverflow.Ellipsis else TextOverflow.Clip

    // requiredWidth forces exactly 308dp even when the parent offers more or less space, so every
    // carousel card has the same width. Full width stretches the card to the parent's width
    // instead.
    val cardModifier = if (isHorizontalCarousel) {
        Modifier
            .requiredWidth(308.dp)
    } else {
        Modifier
            .fillMaxWidth()
    }

    // In carousel mode the pager is given its own state with a page count of one. In every other
    // mode it shares pagerState, which the counter relies on.
    LantevexCard(
        modifier = cardModifier,
        photosCarrousel = {
            val isCarousel = mode == RecommendationCardDisplayMode.HorizontalCarousel
            val carrouselPagerState = if (isCarousel) rememberPagerState { 1 } else pagerState

            LantevexCarrouselPhotosPager(
                photosUrlList = uiModel.photosCarrousel.photosUrlList,
                pagerState = carrouselPagerState,
                photoIndicatorBadge = {
                    if (uiModel.photosCarrousel.photosUrlList.isNotEmpty() && mode == RecommendationCardDisplayMode.FullWidth) {
                        // The counter appears only in FullWidth mode with at least one photo,
                        // where the pager and counter share pagerState. currentPage is zero-based,
                        // so it is shifted by one: on the third of five photos currentPage is 2
                        // and the label reads 3/5.
                        LantevexPhotoIndicatorBadge(
                            "${pagerState.currentPage + 1}/${uiModel.photosCarrousel.photosUrlList.size}"
                        )
                    }
                },
                horizontalBadges = {
                    if (uiModel.photosCarrousel.hasVideo) {
                        // The media flags are independent, so video, virtual tour and building
                        // plan badges can appear in any combination.
                        LantevexVideoBadge()
                    }
                    if (uiModel.photosCarrousel.hasTourVirtual) LantevexTourVirtualBadge()
                    if (uiModel.photosCarrousel.hasBuildingPlan) LantevexBuildingPlanBadge()
                },
                verticalLeftBadges = {
                    if (uiModel.photosCarrousel.isNewHome) {
                        // The new-home group appears only when isNewHome is set. Inside it, a
                        // finished development takes priority over one in progress, and if neither
                        // flag is set only the home badge shows.
                        Row(
                            verticalAlignment = Alignment.Top,
                        ) {
                            LantevexHomeBadge()

                            if (uiModel.photosCarrousel.newHomeFinished) {
                                LantevexDevelopmentCompletedBadge(
                                    modifier = Modifier.padding(start = 8.dp)
                                )
                            } else if (uiModel.photosCarrousel.newHomeInProgress) {
                                LantevexDevelopmentInProgressBadge(
                                    modifier = Modifier.padding(start = 8.dp)
                                )
                            }
                        }
                    }

                    if (uiModel.photosCarrousel.isViewed) {
                        // Viewed is checked on its own, so this badge shows whether or not the
                        // property is a new home.
                        LantevexViewedBadge()
                    }
                },
                verticalRightBadges = {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        if (uiModel.photosCarrousel.isTop) LantevexTopBadge()
                        // Each tag is a warning badge whose localized text is upper-cased at
                        // render time. The three tags are not exclusive and share the 8dp-spaced
                        // row after the top badge.
                        if (uiModel.hasOccupiedTag) LantevexBadge(
                            type = BadgeType.warning,
                            text = stringResource(R.string.occupied_tag).uppercase()
                        )
                        if (uiModel.hasTemporaryRentTag) LantevexBadge(
                            type = BadgeType.warning,
                            text = stringResource(R.string.temporary_rent_tag).uppercase()
                        )
                        if (uiModel.hasBareOwnershipTag) LantevexBadge(
                            type = BadgeType.warning,
                            text = stringResource(R.string.bare_ownership_tag).uppercase()
                        )
                    }

                    if (uiModel.photosCarrousel.isOpportunity) LantevexOpportunityBadge()
                }
            )
        },
        priceDescription = {
            LantevexPrice(
                price = uiModel.priceDescription
            )
        },
        droppedPrice = uiModel.droppedPriceAmount?.let {
            {
                // droppedPrice is a nullable slot: with no droppedPriceAmount, let yields null and
                // no lambda is passed at all, rather than an empty one.
                LantevexDroppedPrice(
                    dropPrice = it
                )
            }
        },
        date = {
            LantevexDate(
                date = uiModel.dateLabel
            )
        },
        location = {
            LantevexLocation(
                location = uiModel.location,
                maxLines = textMaxLines,
                overflow = textOverflow
            )
        },
        location2 = {
            LantevexLocationDescription(
                locationDescription = uiModel.location2,
                maxLines = textMaxLines,
                overflow = textOverflow
            )
        },
        extras = {
            LantevexExtrasDescription(
                extras = uiModel.extras,
                maxLines = textMaxLines,
                overflow = textOverflow
            )
        },
        contactBar = contactBar,
        actionButtons = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 8.dp,
                    ),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The share button's content description is formatted with the location string, so
                // each card's button names its own location.
                LantevexButtons.CompactOnlyIconButton(
                    icon = com.zalsafen.lantevex.baseui.R.drawable.ic_share_android,
                    contentDescription = stringResource(
                        R.string.share_button_content_description,
                        uiModel.location
                    ),
                    onClick = onShareClick
                )

                Spacer(modifier = Modifier.width(8.dp))

                // The checked state comes only from isFavorite. Tapping just calls
                // onFavoriteClick, and the icon changes only when the caller recomposes with a new
                // value.
                LantevexFavoriteIcon(
                    isChecked = isFavorite,
                    onClick = onFavoriteClick
                )
            }
        },
        agencyLogo = uiModel.brandingLogo?.let {
            {
                // Like droppedPrice, this slot is null when brandingLogo is null. The logo's click
                // handler is empty, so tapping the logo triggers nothing from here.
                LantevexAgencyLogo(
                    agencyLogoUrl = it,
                    onClick = {}
                )
            }
        },
        onCardClick = onCardClick
    )
}
