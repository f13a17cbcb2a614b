/*
 * Builds a property listing card by filling each slot of LantevexCard from a
 * PropertyCardAYCEUiModel plus caller-supplied contact and action content. The photo slot stacks a
 * paged photo carrousel and an overlay row for the quality seal and branding logo in one Box. A
 * single pager state is created up front and shared between the pager and its page indicator.
 * Badge visibility comes from flags on the model, while favourite state and the card and favourite
 * click handlers come from the caller. Card clicks report through one callback whose Boolean tells
 * a promotion-link tap (true) from a plain card tap (false).
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.fenlelia.lantevex.card.ui.components.LantevexBuildingPlanBadge
import com.fenlelia.lantevex.card.ui.components.LantevexCard
import com.fenlelia.lantevex.card.ui.components.LantevexDate
import com.fenlelia.lantevex.card.ui.components.LantevexDevelopmentCompletedBadge
import com.fenlelia.lantevex.card.ui.components.LantevexDevelopmentInProgressBadge
import com.fenlelia.lantevex.card.ui.components.LantevexDroppedPrice
import com.fenlelia.lantevex.card.ui.components.LantevexExtrasDescription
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
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexFavoriteIcon
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardAYCEUiModel
import com.fenlelia.lantevex.qualityseal.ui.components.QualitySealLogo
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.lantevex.ui.components.LantevexCarrouselPhotosPager
import com.fenlelia.realestate.theme.RETheme

/**
 * Stateless apart from the pager state: every visual decision is read from uiModel or isFavorite
 * on each recomposition, so updating the model or favourite flag is enough to redraw badges,
 * prices and the heart. contactBar and actionButtons are placed as given, and onCardClick must
 * handle both true and false.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LantevexAYCECard(
    uiModel: PropertyCardAYCEUiModel,
    isFavorite: Boolean,
    contactBar: @Composable () -> Unit,
    actionButtons: @Composable () -> Unit,
    onCardClick: (Boolean) -> Unit,
    onFavoriteClick: () -> Unit
) {
    // The page count lambda reads the photo list size, so an empty list yields a zero-page pager;
    // the same state is passed to the pager and read by the indicator badge.
    val pagerState = rememberPagerState { uiModel.photosCarrousel.photosUrlList.size }

    // Content is composed inside RETheme, which is where RETheme.colors is read for the logo
    // border further down.
    RETheme {
        LantevexCard(
            photosCarrousel = {
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    // Because pagerState is shared here, swiping changes currentPage and the
                    // indicator text recomposes with it.
                    LantevexCarrouselPhotosPager(
                        // Leave room below the photos for the branding logo when there is one
                        modifier = Modifier.padding(
                            bottom = if (!uiModel.brandingLogo.isNullOrEmpty()) 8.dp
                            else 0.dp
                        ),
                        photosUrlList = uiModel.photosCarrousel.photosUrlList,
                        pagerState = pagerState,
                        photoIndicatorBadge = {
                            if (uiModel.photosCarrousel.photosUrlList.isNotEmpty()) {
                                // currentPage is zero-based, so on the third of five photos the
                                // text reads "3/5"; the isNotEmpty guard keeps a "1/0" label from
                                // appearing when there are no photos.
                                LantevexPhotoIndicatorBadge(
                                    indicator = "${pagerState.currentPage + 1}/${uiModel.photosCarrousel.photosUrlList.size}"
                                )
                            }
                        },
                        horizontalBadges = {
                            if (uiModel.photosCarrousel.hasVideo) {
                                // Each media flag adds its own badge independently, always in the
                                // order video, virtual tour, building plan.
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
                                // The new-home row always starts with the home badge and adds at
                                // most one development badge: when takes the first true branch, so
                                // with both finished and in-progress set only the completed badge
                                // shows, and with neither set only the home badge remains.
                                Row(verticalAlignment = Alignment.Top) {
                                    LantevexHomeBadge()
                                    when {
                                        uiModel.photosCarrousel.newHomeFinished -> {
                                            LantevexDevelopmentCompletedBadge(
                                                modifier = Modifier.padding(start = 8.dp)
                                            )
                                        }
                                        uiModel.photosCarrousel.newHomeInProgress -> {
                                            LantevexDevelopmentInProgressBadge(
                                                modifier = Modifier.padding(start = 8.dp)
                                            )
                                        }
                                    }
                                }
                            }
                            if (uiModel.photosCarrousel.isViewed) {
                                // The viewed badge sits below the new-home row within the left
                                // badge column slot.
                                LantevexViewedBadge()
                            }
                            uiModel.photosCarrousel.matchesBadges.forEach {
                                // One match badge per string in matchesBadges, in list order; an
                                // empty list adds nothing.
                                LantevexBadge(
                                    type = BadgeType.matchType,
                                    text = it
                                )
                            }
                        },
                        verticalRightBadges = {
                            Row(
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // The top badge and the three warning tags share this Row, so any
                                // combination of them is laid out side by side with 8dp gaps.
                                if (uiModel.photosCarrousel.isTop) {
                                    LantevexTopBadge()
                                }
                                if (uiModel.hasOccupiedTag) {
                                    // The tag text is loaded from resources and uppercased;
                                    // String.uppercase() with no locale uses root-locale rules,
                                    // not the device locale.
                                    LantevexBadge(
                                        type = BadgeType.warning,
                                        text = stringResource(id = R.string.occupied_tag).uppercase()
                                    )
                                }
                                if (uiModel.hasTemporaryRentTag) {
                                    LantevexBadge(
                                        type = BadgeType.warning,
                                        text = stringResource(id = R.string.temporary_rent_tag).uppercase()
                                    )
                                }
                                if (uiModel.hasBareOwnershipTag) {
                                    LantevexBadge(
                                        type = BadgeType.warning,
                                        text = stringResource(id = R.string.bare_ownership_tag).uppercase()
                                    )
                                }
                            }
                            if (uiModel.photosCarrousel.isOpportunity) {
                                // The opportunity badge is outside the Row, so it follows the row
                                // inside the slot rather than joining its 8dp spacing.
                                LantevexOpportunityBadge()
                            }
                        }
                    )
                    // Overlaid on the pager at the Box's bottom-end corner; when a logo is
                    // present, the pager's 8dp bottom padding leaves part of this row below the
                    // photos.
                    Row(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .align(Alignment.BottomEnd),
                        verticalAlignment = Alignment.Top
                    ) {
                        if (uiModel.hasQualitySeal) {
                            // Fixed 26 by 32 dp size with FillBounds, so the seal is stretched to
                            // that box regardless of its own aspect ratio.
                            QualitySealLogo(
                                contentScale = ContentScale.FillBounds,
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .size(width = 26.dp, height = 32.dp),
                            )
                        }
                        // Shown for a non-empty logo, the same test as the pager's bottom padding.
                        uiModel.brandingLogo?.takeIf { it.isNotEmpty() }?.let {
                            // The logo URL string is loaded asynchronously by Coil into a
                            // remembered painter; the empty contentDescription marks it as
                            // decorative for accessibility, and the border is drawn before the
                            // clip using the same 8dp corner shape.
                            Image(
                                painter = rememberAsyncImagePainter(it),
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
                                contentScale = ContentScale.FillBounds
                            )
                        }
                    }
                }
            },
            priceDescription = {
                LantevexPrice(
                    price = uiModel.priceDescription
                )
            },
            droppedPrice = {
                uiModel.droppedPriceAmount?.let {
                    // When droppedPriceAmount is null the slot emits nothing, so LantevexCard
                    // receives an empty droppedPrice slot.
                    LantevexDroppedPrice(
                        dropPrice = it
                    )
                }
            },
            date = {
                LantevexDate(
                    date = uiModel.date
                )
            },
            location = {
                LantevexLocation(
                    location = uiModel.location
                )
            },
            location2 = {
                LantevexLocationDescription(
                    locationDescription = uiModel.location2
                )
            },
            extras = {
                LantevexExtrasDescription(
                    extras = uiModel.extras
                )
            },
            additionalInformation = {
                if (uiModel.isNewHome && uiModel.hasPromotionDetails) {
                    // Requires both the model-level isNewHome and hasPromotionDetails; note this
                    // isNewHome is uiModel's own flag, not photosCarrousel.isNewHome used for the
                    // badge. Tapping reports onCardClick(true), which is how callers tell a
                    // promotion tap from a plain card tap.
                    LantevexHomePromotionLink(
                        onClick = {
                            onCardClick(true)
                        },
                        modifier = Modifier.padding(top = 16.dp)
                    )
                }
            },
            contactBar = {
                contactBar()
            },
            actionButtons = {
                LantevexFavoriteIcon(
                    isChecked = isFavorite,
                    onClick = onFavoriteClick
                )
                actionButtons()
            },
            onCardClick = {
                onCardClick(false)
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
fun Preview() {
    LantevexThemePreview {
    }
}
