/*
 * Renders an advanced property listing card by filling the named slots of LantevexCard with
 * content taken from a PropertyCardAdvancedUiModel, all inside RETheme so the theme colors
 * resolve. One PagerState, remembered at the top, is shared by the photo pager and the
 * "current/total" indicator badge, so the badge follows each swipe. Flags on the model decide
 * which header banner, photo badges, warning tags, dropped price and promotion link appear. Clicks
 * leave through onCardClick with a Boolean that is true only for the promotion link and false for
 * the card body. Favorite state is read from the caller's MutableState, and changing it is left to
 * onFavoriteClick.
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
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
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardAdvancedUiModel
import com.fenlelia.lantevex.qualityseal.ui.components.QualitySealLogo
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.CarrouselShape
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.lantevex.ui.components.LantevexCarrouselPhotosPager
import com.fenlelia.realestate.theme.RETheme

/**
 * This composable only reads isFavorite.value, so the caller must update that state from
 * onFavoriteClick for the icon to change. contactBar is passed through unchanged, while
 * actionButtons is drawn after the favorite icon in the same slot.
 */
@Composable
fun LantevexAdvancedCard(
    uiModel: PropertyCardAdvancedUiModel,
    isFavorite: MutableState<Boolean>,
    contactBar: @Composable () -> Unit,
    actionButtons: @Composable () -> Unit,
    onCardClick: (isPromotionClick: Boolean) -> Unit,
    onFavoriteClick: () -> Unit,
) {

    // pageCount is a lambda, so the pager reads the list size when it needs it. An empty list
    // gives 0 pages, and the indicator badge below is then skipped; five URLs give pages 0 to 4.
    val pagerState: PagerState =
        rememberPagerState(pageCount = { uiModel.photosCarrousel.photosUrlList.size })

    // RETheme must enclose the card so the RETheme.colors values read in the header come from this
    // theme.
    RETheme {
        // Each lambda below fills one slot of LantevexCard, and LantevexCard decides where each
        // slot is placed.
        LantevexCard(
            cardHeader = {
                if (uiModel.bannerUiModel != null) {
                    // The banner row is built only when bannerUiModel is non-null, which is why
                    // its title parts are read below without a null check. Only the top corners
                    // are rounded, at 16dp, so the banner fits the top edge of the card.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                            .height(48.dp)
                            .background(
                                if (uiModel.hasQualitySeal) {
                                    // Listings with a quality seal get the info container color,
                                    // and all others get the variant background, so the banner
                                    // color always matches whether the seal logo is drawn.
                                    RETheme.colors.colorInfoContainer
                                } else {
                                    RETheme.colors.colorBackgroundVariant
                                },
                            )
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // size is applied before padding, so the 8dp start padding sits inside the
                        // 36dp width and leaves 28dp for the logo itself.
                        if (uiModel.hasQualitySeal) {
                            QualitySealLogo(
                                contentScale = ContentScale.Fit,
                                modifier = Modifier
                                    .size(width = 36.dp, height = 42.dp)
                                    .padding(start = 8.dp),
                            )
                        }
                        // This 8dp gap is added whether or not the seal logo is drawn, so the
                        // title never touches the row edge or the logo.
                        Spacer(size = 8.dp)
                        // The banner title comes in two parts, given as the left and right text.
                        LantevexTextBranding(
                            leftText = uiModel.bannerUiModel.titleFirstPart,
                            rightText = uiModel.bannerUiModel.titleSecondPart,
                        )
                        // The weighted spacer takes all the width that is left, which pushes the
                        // branding logo to the far end of the row.
                        Spacer(modifier = Modifier.weight(1f))
                        // The logo is drawn whenever brandingLogo is non-empty. FillBounds
                        // stretches it to exactly 56x32dp inside the bordered, rounded box.
                        uiModel.brandingLogo?.takeIf { it.isNotEmpty() }?.let {
                            // padding comes before size, so the 8dp end margin lies outside the
                            // 56x32 box. The border is drawn on that box, and the clip then rounds
                            // the image to the same 8dp corners.
                            Image(
                                painter = rememberAsyncImagePainter(uiModel.brandingLogo),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .size(width = 56.dp, height = 32.dp)
                                    .border(
                                        width = 1.dp,
                                        color = RETheme.colors.colorInfoContainer,
                                        shape = RoundedCornerShape(8.dp),
                                    )
                                    .clip(RoundedCornerShape(8.dp)),
                                contentScale = ContentScale.FillBounds,
                            )
                        }
                    }
                }
            },
            photosCarrousel = {
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The 8dp bottom padding depends only on brandingLogo being non-empty, since
                    // null or empty gives 0dp, and not on whether the banner row is shown.
                    LantevexCarrouselPhotosPager(
                        modifier = Modifier
                            .padding(bottom = if (uiModel.brandingLogo.isNullOrEmpty()) 0.dp else 8.dp),
                        shape = CarrouselShape.None,
                        photosUrlList = uiModel.photosCarrousel.photosUrlList,
                        pagerState = pagerState,
                        photoIndicatorBadge = {
                            if (uiModel.photosCarrousel.photosUrlList.isNotEmpty()) {
                                // currentPage starts at zero, so 1 is added: on the third of 7
                                // photos, currentPage is 2 and the badge reads "3/7". Because it
                                // reads pagerState, the badge recomposes on each page change.
                                LantevexPhotoIndicatorBadge(
                                    indicator = "${pagerState.currentPage + 1}/" +
                                        "${uiModel.photosCarrousel.photosUrlList.size}",
                                )
                            }
                        },
                        horizontalBadges = {
                            if (uiModel.photosCarrousel.hasVideo) {
                                // The video, virtual tour and building plan flags are checked
                                // separately, so each true flag adds its own badge, in this order.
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
                                // The row appears only for new homes, and the home badge always
                                // comes first in it.
                                Row(
                                    modifier = Modifier,
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    LantevexHomeBadge()
                                    // newHomeFinished is checked first, so if both flags are true
                                    // only the completed badge is shown. If neither is true, the
                                    // row holds just the home badge.
                                    when {
                                        uiModel.photosCarrousel.newHomeFinished -> LantevexDevelopmentCompletedBadge(
                                            modifier = Modifier.padding(start = 8.dp),
                                        )

                                        uiModel.photosCarrousel.newHomeInProgress -> LantevexDevelopmentInProgressBadge(
                                            modifier = Modifier.padding(start = 8.dp),
                                        )
                                    }
                                }
                            }
                            if (uiModel.photosCarrousel.isViewed) {
                                // The viewed badge is checked on its own, so it can appear with or
                                // without the new-home row.
                                LantevexViewedBadge()
                            }
                        },
                        verticalRightBadges = {
                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.Top,
                            ) {
                                // The top badge and the three warning tags share one row spaced
                                // 8dp apart, and any number of them can show at once. For example,
                                // occupied plus bare ownership gives two warning badges, each with
                                // its string resource text in upper case.
                                if (uiModel.photosCarrousel.isTop) {
                                    LantevexTopBadge()
                                }
                                if (uiModel.hasOccupiedTag) {
                                    LantevexBadge(
                                        type = BadgeType.warning,
                                        text = stringResource(R.string.occupied_tag).uppercase(),
                                    )
                                }
                                if (uiModel.hasTemporaryRentTag) {
                                    LantevexBadge(
                                        type = BadgeType.warning,
                                        text = stringResource(R.string.temporary_rent_tag).uppercase(),
                                    )
                                }
                                if (uiModel.hasBareOwnershipTag) {
                                    LantevexBadge(
                                        type = BadgeType.warning,
                                        text = stringResource(R.string.bare_ownership_tag).uppercase(),
                                    )
                                }
                            }
                            if (uiModel.photosCarrousel.isOpportunity) {
                                // The opportunity badge is placed after the row, not inside it, so
                                // it is not spaced with the tags.
                                LantevexOpportunityBadge()
                            }
                        },
                    )
                }
            },
            priceDescription = {
                LantevexPrice(
                    price = uiModel.priceDescription,
                )
            },
            droppedPrice = {
                uiModel.droppedPriceAmount?.let {
                    // When droppedPriceAmount is null, nothing is emitted and the slot stays
                    // empty.
                    LantevexDroppedPrice(
                        dropPrice = it,
                    )
                }
            },
            date = {
                LantevexDate(
                    date = uiModel.date,
                )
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
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    extras = uiModel.extras,
                )
            },
            additionalInformation = {
                if (uiModel.isNewHome && uiModel.hasPromotionDetails) {
                    // The link needs both the model-level isNewHome and hasPromotionDetails. This
                    // isNewHome is a separate field from photosCarrousel.isNewHome, which drives
                    // the badge. A click reports onCardClick(true), so the caller can tell it
                    // apart from a card-body click, which reports false.
                    LantevexHomePromotionLink(
                        modifier = Modifier.padding(top = 16.dp),
                        onClick = { onCardClick(true) },
                    )
                }
            },
            contactBar = contactBar,
            actionButtons = {
                LantevexFavoriteIcon(
                    isChecked = isFavorite.value,
                    onClick = onFavoriteClick,
                )
                actionButtons()
            },
            onCardClick = { onCardClick(false) },
        )
    }
}
