/*
 * Renders a premium property listing card by filling the slots of LantevexCard from a
 * PropertyCardPremiumUiModel inside RETheme. One pager state is created before the theme and
 * shared by the photo carousel and its counter badge, so the counter follows each swipe. The
 * header, the badges, the dropped price and the promotion link appear only when their model fields
 * allow it. Taps go to onCardClick with a flag: false for a plain card tap and true when the
 * promotion link is tapped. Favourite state is read from the caller's MutableState, and the change
 * itself is left to onFavoriteClick.
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import com.fenlelia.lantevex.card.ui.components.LantevexTextBranding
import com.fenlelia.lantevex.card.ui.components.LantevexTopBadge
import com.fenlelia.lantevex.card.ui.components.LantevexTourVirtualBadge
import com.fenlelia.lantevex.card.ui.components.LantevexVideoBadge
import com.fenlelia.lantevex.card.ui.components.LantevexViewedBadge
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexFavoriteIcon
import com.fenlelia.lantevex.properties.R
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardPremiumUiModel
import com.fenlelia.lantevex.qualityseal.ui.components.QualitySealLogo
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.CarrouselShape
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.lantevex.ui.components.LantevexCarrouselPhotosPager
import com.fenlelia.realestate.theme.RETheme

/**
 * isFavorite is only read here, and its value is passed to LantevexFavoriteIcon. contactBar is
 * handed to LantevexCard unchanged. actionButtons is drawn after the favourite icon in the same
 * slot, so callers add buttons beside the icon rather than replacing it.
 */
@Suppress("LongMethod")
@Composable
fun LantevexPremiumCard(
    uiModel: PropertyCardPremiumUiModel,
    isFavorite: MutableState<Boolean>,
    contactBar: @Composable () -> Unit,
    actionButtons: @Composable() () -> Unit,
    onCardClick: (isGetPromotionMode :Boolean) -> Unit,
    onFavoriteClick: () -> Unit
) {
    // The page-count lambda reads the list size each time the pager asks, so the count follows the
    // current model. With an empty photo list the pager has zero pages, and the indicator badge
    // below is not drawn.
    val pagerState = rememberPagerState {
        uiModel.photosCarrousel.photosUrlList.size
    }

    // Everything is composed inside RETheme so that the RETheme.colors values used for the header
    // background and the logo border resolve from this theme.
    RETheme {
        LantevexCard(
            cardHeader = {
                if (uiModel.bannerUiModel != null) {
                    // The header exists only when bannerUiModel is non-null. That null check also
                    // lets the title parts below be read without a null-safe call. The top corners
                    // are clipped to 16dp to match a rounded card top, and the bar is a fixed 48dp
                    // high.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                            .height(48.dp)
                            .background(
                                when {
                                    // The bar colour follows the seal flag: the info container
                                    // colour when a quality seal is shown, otherwise the
                                    // background variant.
                                    uiModel.hasQualitySeal -> RETheme.colors.colorInfoContainer
                                    else -> RETheme.colors.colorBackgroundVariant
                                }
                            )
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (uiModel.hasQualitySeal) {
                            // The seal gets a 36x42dp box, and its 8dp start padding sits inside
                            // that box, so the logo is inset from the rounded edge.
                            QualitySealLogo(
                                contentScale = ContentScale.Fit,
                                modifier = Modifier
                                    .size(36.dp, 42.dp)
                                    .padding(start = 8.dp)
                            )
                        }
                        // This 8dp gap separates the text from the seal, or from the bar edge when
                        // there is no seal.
                        Spacer(size = 8.dp)
                        // weight(1f, false) limits the text to the width that is left without
                        // forcing it to fill that width. A long title therefore shrinks or wraps
                        // instead of pushing the branding logo out of the row, and a short title
                        // leaves the logo right after it.
                        LantevexTextBranding(
                            modifier = Modifier
                                .weight(1f, false)
                                .padding(end = 8.dp),
                            leftText = uiModel.bannerUiModel.titleFirstPart,
                            rightText = uiModel.bannerUiModel.titleSecondPart,
                        )
                        if (!uiModel.brandingLogo.isNullOrEmpty()) {
                            // The painter is remembered only while brandingLogo is non-empty. It
                            // starts loading again if the value changes.
                            val painter = rememberAsyncImagePainter(uiModel.brandingLogo)
                            // The logo has an empty content description and a fixed 56x32dp size.
                            // The 1dp border and the clip use the same 8dp rounded shape, so the
                            // stretched FillBounds image matches its outline.
                            Image(
                                painter = painter,
                                contentDescription = "",
                                modifier = Modifier
                                    .size(56.dp, 32.dp)
                                    .border(1.dp, RETheme.colors.colorInfoContainer, RoundedCornerShape(8.dp))
                                    .clip(RoundedCornerShape(8.dp)),
                                contentScale = ContentScale.FillBounds
                            )
                        }
                        // The trailing 8dp spacer keeps a gap between the last item, logo or text,
                        // and the end of the bar.
                        Spacer(size = 8.dp)
                    }
                }
            },
            photosCarrousel = {
                Box(contentAlignment = Alignment.TopStart) {
                    // The 8dp bottom padding is added only when brandingLogo is neither null nor
                    // empty. The favourite state is drawn by LantevexFavoriteIcon in actionButtons.
                    LantevexCarrouselPhotosPager(
                        modifier = Modifier.padding(
                            bottom = if (uiModel.brandingLogo.isNullOrEmpty()) 0.dp else 8.dp
                        ),
                        photosUrlList = uiModel.photosCarrousel.photosUrlList,
                        shape = CarrouselShape.None,
                        pagerState = pagerState,
                        photoIndicatorBadge = {
                            if (uiModel.photosCarrousel.photosUrlList.isNotEmpty()) {
                                // The indicator is one-based. For example, currentPage 0 with 5
                                // photos shows "1/5", and the last page shows "5/5". The emptiness
                                // check above keeps a "1/0" label from appearing.
                                LantevexPhotoIndicatorBadge(
                                    indicator = "${pagerState.currentPage + 1}/${uiModel.photosCarrousel.photosUrlList.size}"
                                )
                            }
                        },
                        horizontalBadges = {
                            if (uiModel.photosCarrousel.hasVideo) {
                                // The video, virtual tour and building plan flags are checked on
                                // their own, so any mix of the three badges can appear together in
                                // the horizontal slot.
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
                                // A new home shows the home badge, then at most one development
                                // badge. If both newHomeFinished and newHomeInProgress are true,
                                // only the completed badge is drawn, because that branch is
                                // checked first.
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    LantevexHomeBadge()
                                    if (uiModel.photosCarrousel.newHomeFinished) {
                                        LantevexDevelopmentCompletedBadge(
                                            modifier = Modifier.padding(start = 8.dp),
                                        )
                                    } else if (uiModel.photosCarrousel.newHomeInProgress) {
                                        LantevexDevelopmentInProgressBadge(
                                            modifier = Modifier.padding(start = 8.dp),
                                        )
                                    }
                                }
                            }
                            if (uiModel.photosCarrousel.isViewed) {
                                // The viewed badge does not depend on the new-home flag, so it can
                                // appear alone or below the new-home row.
                                LantevexViewedBadge()
                            }
                        },
                        verticalRightBadges = {
                            Row (horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                                // The top badge and the three warning tags share one row spaced
                                // 8dp apart. Each tag has its own flag, so several can show at
                                // once.
                                if (uiModel.photosCarrousel.isTop) {
                                    LantevexTopBadge()
                                }
                                if (uiModel.hasOccupiedTag) {
                                    // The tag text comes from string resources and is upper-cased
                                    // with Kotlin's uppercase(), which does not depend on the
                                    // device locale. The same applies to the two tags below.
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
                                // The opportunity badge sits outside the tag row, as a separate
                                // item in the right-hand slot after the row.
                                LantevexOpportunityBadge()
                            }
                        }
                    )
                }
            },
            priceDescription = {
                LantevexPrice(price = uiModel.priceDescription)
            },
            droppedPrice = {
                if (uiModel.droppedPriceAmount != null) {
                    // The dropped price is drawn only when an amount exists. The null check lets
                    // the amount be passed as non-null, and when it is null the slot stays empty.
                    LantevexDroppedPrice(
                        dropPrice = uiModel.droppedPriceAmount
                    )
                }
            },
            date = {
                LantevexDate(date = uiModel.date)
            },
            location = {
                LantevexLocation(
                    location = uiModel.location
                )
            },
            location2 = {
                LantevexLocationDescription(uiModel.location2)
            },
            extras = {
                LantevexExtrasDescriptionWithIcons(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    extras = uiModel.extras
                )
            },
            additionalInformation = {
                if (!uiModel.isNewHome || !uiModel.hasPromotionDetails) return@LantevexCard
                LantevexHomePromotionLink(
                    modifier = Modifier.padding(top = 16.dp),
                    onClick = { onCardClick(true) },
                )
            },
            contactBar = contactBar,
            actionButtons = {
                LantevexFavoriteIcon(
                    isChecked = isFavorite.value,
                    onClick = onFavoriteClick
                )
                actionButtons()
            },
            onCardClick = { onCardClick(false) }
        )
    }
}
