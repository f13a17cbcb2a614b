/*
 * Renders one property listing as a card with Compose, filling the slots of LantevexCard from a
 * PropertyCardBasicUiModel inside the RETheme theme. A single pager state is shared by the photo
 * pager and its page-counter badge, so the counter follows swipes. Badges and tags in the photo
 * area appear only when their model flags are set. Clicks go back to the caller through
 * onCardClick, whose Boolean says whether the promotion link or the card itself was tapped, and
 * through onFavoriteClick. The composable only reads isFavorite and never writes it.
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.fenlelia.lantevex.card.ui.components.LantevexBuildingPlanBadge
import com.fenlelia.lantevex.card.ui.components.LantevexCard
import com.fenlelia.lantevex.card.ui.components.LantevexDate
import com.fenlelia.lantevex.card.ui.components.LantevexDevelopmentCompletedBadge
import com.fenlelia.lantevex.card.ui.components.LantevexDevelopmentInProgressBadge
import com.fenlelia.lantevex.card.ui.components.LantevexDroppedPrice
import com.fenlelia.lantevex.card.ui.components.LantevexExtrasDescriptionWithIcons
import com.fenlelia.lantevex.card.ui.components.LantevexHomeBadge
import com.fenlelia.lantevex.card.ui.components.LantevexHomePromotionLink
import com.fenlelia.lantevex.card.ui.components.LantevexLocation
import com.fenlelia.lantevex.card.ui.components.LantevexLocationDescription
import com.fenlelia.lantevex.card.ui.components.LantevexOpportunityBadge
import com.fenlelia.lantevex.card.ui.components.LantevexPhotoIndicatorBadge
import com.fenlelia.lantevex.card.ui.components.LantevexPrice
import com.fenlelia.lantevex.card.ui.components.LantevexTopBadge
import com.fenlelia.lantevex.card.ui.components.LantevexTourVirtualBadge
import com.fenlelia.lantevex.card.ui.components.LantevexVideoBadge
import com.fenlelia.lantevex.card.ui.components.LantevexViewedBadge
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexFavoriteIcon
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardBasicUiModel
import com.fenlelia.lantevex.qualityseal.ui.components.QualitySealLogo
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.lantevex.ui.components.LantevexCarrouselPhotosPager
import com.fenlelia.realestate.theme.RETheme

/**
 * contactBar goes to LantevexCard unchanged, while actionButtons is drawn after the favorite icon
 * in the same slot. isFavorite.value is read during composition, so a change to that state
 * recomposes the card and updates the icon; toggling it is left to the caller's onFavoriteClick.
 */
@Suppress("LongMethod")
@Composable
fun LantevexBasicCard(
    uiModel: PropertyCardBasicUiModel,
    isFavorite: MutableState<Boolean>,
    contactBar: @Composable () -> Unit,
    actionButtons: @Composable () -> Unit,
    onCardClick: (hasPromotionDetails: Boolean) -> Unit,
    onFavoriteClick: () -> Unit,
) {
    // The page count is given as a lambda, so the pager reads the current list size when it needs
    // it instead of a value fixed when the state was created. An empty list gives a pager with
    // zero pages. The remembered state keeps the current page across recompositions.
    val pagerState = rememberPagerState(pageCount = {
        uiModel.photosCarrousel.photosUrlList.size
    })
    // Every slot below is composed inside RETheme, including the branding logo border that reads
    // RETheme.colors.
    RETheme {
        LantevexCard(
            photosCarrousel = {
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The pager is the first child of the Box, so the logo Row declared after it
                    // is drawn on top of the photos.
                    LantevexCarrouselPhotosPager(
                        // Leave room below the photos for the branding logo when there is one
                        modifier = Modifier.padding(bottom = when {
                            // This uses the same null-or-empty test as the branding logo further
                            // down. The photos get 8dp of bottom padding only when that logo will
                            // actually be drawn.
                            !uiModel.brandingLogo.isNullOrEmpty() -> 8.dp
                            else -> 0.dp
                        }),
                        photosUrlList = uiModel.photosCarrousel.photosUrlList,
                        pagerState = pagerState,
                        photoIndicatorBadge = {
                            if (uiModel.photosCarrousel.photosUrlList.isNotEmpty()) {
                                // currentPage is zero-based, so one is added for display. For
                                // example, on the third of five photos currentPage is 2 and the
                                // text is "3/5". The isNotEmpty guard above means no counter is
                                // shown when there are no photos, which avoids "1/0".
                                LantevexPhotoIndicatorBadge(
                                    indicator = "${pagerState.currentPage + 1}/${uiModel.photosCarrousel.photosUrlList.size}",
                                )
                            }
                        },
                        horizontalBadges = {
                            if (uiModel.photosCarrousel.hasVideo) {
                                // The video, virtual tour and building plan badges are
                                // independent, so any combination of them can appear, in this
                                // order.
                                LantevexVideoBadge()
                            }
                            if (uiModel.photosCarrousel.hasTourVirtual) {
                                LantevexTourVirtualBadge()
                            }
                            if (uiModel.photosCarrousel.hasBuildingPlan) {
                                LantevexBuildingPlanBadge()
                            }
                        },
                        verticalLeftBadges = {
                            if (uiModel.photosCarrousel.isNewHome) {
                                // The development status badges only show up next to the new-home
                                // badge. When newHomeFinished and newHomeInProgress are both true,
                                // the completed badge wins and only one status badge is drawn.
                                Row {
                                    LantevexHomeBadge()
                                    if (uiModel.photosCarrousel.newHomeFinished) {
                                        LantevexDevelopmentCompletedBadge(
                                            modifier = Modifier
                                                .padding(
                                                    start = 8.dp,
                                                )
                                        )
                                    } else if (uiModel.photosCarrousel.newHomeInProgress) {
                                        LantevexDevelopmentInProgressBadge(
                                            modifier = Modifier
                                                .padding(
                                                    start = 8.dp,
                                                )
                                        )
                                    }
                                }
                            }
                            if (uiModel.photosCarrousel.isViewed) {
                                // The viewed badge sits outside the Row, so it is emitted as a
                                // separate child of the left badge slot, after the new-home row.
                                LantevexViewedBadge()
                            }
                        },
                        verticalRightBadges = {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                // The top badge and the three warning tags share one Row with 8dp
                                // between items. Their order is top, occupied, temporary rent,
                                // bare ownership.
                                if (uiModel.photosCarrousel.isTop) {
                                    LantevexTopBadge()
                                }
                                if (uiModel.hasOccupiedTag) {
                                    // Each tag text comes from a string resource and is uppercased
                                    // at display time, so the resource itself can be stored in any
                                    // case.
                                    LantevexBadge(
                                        BadgeType.warning,
                                        text = stringResource(R.string.occupied_tag).uppercase(),
                                    )
                                }
                                if (uiModel.hasTemporaryRentTag) {
                                    LantevexBadge(
                                        BadgeType.warning,
                                        text = stringResource(R.string.temporary_rent_tag).uppercase(),
                                    )
                                }
                                if (uiModel.hasBareOwnershipTag) {
                                    LantevexBadge(
                                        BadgeType.warning,
                                        text = stringResource(R.string.bare_ownership_tag).uppercase(),
                                    )
                                }
                            }
                            if (uiModel.photosCarrousel.isOpportunity) {
                                // The opportunity badge is emitted after the Row as its own child
                                // of the right badge slot, not spaced inside it.
                                LantevexOpportunityBadge()
                            }
                        }
                    )
                    // This Row is pinned to the bottom-end corner of the Box over the pager. Its
                    // 8dp end padding adds to the 8dp end padding on each logo.
                    Row(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .align(Alignment.BottomEnd)
                    ) {
                        if (uiModel.hasQualitySeal) {
                            // The quality seal is drawn at a fixed 26 by 32 dp and comes before
                            // the branding logo, so the branding logo stays closest to the right
                            // edge.
                            QualitySealLogo(
                                contentScale = ContentScale.FillBounds,
                                modifier = Modifier.padding(end = 8.dp).size(width = 26.dp, height = 32.dp),
                            )
                        }
                        // The takeIf step turns an empty string into null, so both null and ""
                        // skip the image entirely. A non-empty value is used as the Coil model and
                        // loaded asynchronously into a 56 by 32 dp box with rounded 8dp corners.
                        uiModel.brandingLogo?.takeIf { it.isNotEmpty() }?.let { brandingLogo ->
                            Image(
                                painter = rememberAsyncImagePainter(model = brandingLogo),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .size(width = 56.dp, height = 32.dp)
                                    .border(
                                        width = 1.dp,
                                        color = RETheme.colors.colorInfoContainer,
                                        shape = RoundedCornerShape(8.dp)
                                    )
                                    .clip(RoundedCornerShape(8.dp)),
                                contentScale = ContentScale.FillBounds,
                            )
                        }
                    }
                }
            },
            priceDescription = {
                LantevexPrice(
                    price = uiModel.priceDescription,
                )
            },
            droppedPrice = {
                uiModel.droppedPriceAmount?.let {
                    // When droppedPriceAmount is null this slot emits nothing.
                    LantevexDroppedPrice(dropPrice = it)
                }
            },
            date = {
                LantevexDate(date = uiModel.date)
            },
            location = {
                LantevexLocation(
                    location = uiModel.location,
                )
            },
            location2 = {
                LantevexLocationDescription(
                    locationDescription = uiModel.location2,
                )
            },
            extras = {
                LantevexExtrasDescriptionWithIcons(
                    modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                    extras = uiModel.extras,
                )
            },
            additionalInformation = {
                if (uiModel.isNewHome && uiModel.hasPromotionDetails) {
                    // The link appears only when the model's own isNewHome (not
                    // photosCarrousel.isNewHome) and hasPromotionDetails are both true. Tapping it
                    // calls onCardClick(true), while a tap on the card anywhere else calls
                    // onCardClick(false), so the caller can tell the two apart.
                    LantevexHomePromotionLink(
                        onClick = {
                            onCardClick(true)
                        },
                        modifier = Modifier.padding(top = 16.dp)
                    )
                }
            },
            contactBar = contactBar,
            actionButtons = {
                LantevexFavoriteIcon(
                    isChecked = isFavorite.value,
                    onClick = onFavoriteClick,
                )
                actionButtons.invoke()
            },
            onCardClick = {
                onCardClick(false)
            }
        )
    }
}
