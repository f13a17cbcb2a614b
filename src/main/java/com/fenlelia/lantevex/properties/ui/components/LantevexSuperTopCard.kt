/*
 * Renders a property listing card that adds an optional colored header bar to the standard card,
 * with branding text, a quality seal and a remote logo. The composable fills each slot of
 * LantevexCard from the PropertyCardSuperTopUiModel: a photo pager with its badges, price and
 * dropped price, date, two location lines, extras, a promotion link, a favorite icon followed by
 * caller-supplied buttons, and the header. Bar and text colors are parsed from strings in the
 * model. The pager state is remembered across recompositions and shared with the page counter
 * badge. Taps are reported through onCardClick, with true for the new-home promotion link and
 * false for the card itself.
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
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
import androidx.compose.ui.graphics.Color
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
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardSuperTopUiModel
import com.fenlelia.lantevex.qualityseal.ui.components.QualitySealLogo
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.CarrouselShape
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.lantevex.ui.components.LantevexCarrouselPhotosPager
import com.fenlelia.realestate.theme.RETheme

/**
 * The favorite icon only reads isFavorite and this composable never writes it, so the checked
 * state changes only if other code, such as the onFavoriteClick handler, updates that
 * MutableState. The promotion link appears only when the top-level isNewHome and
 * hasPromotionDetails are both true. That isNewHome is a different field from
 * photosCarrousel.isNewHome, which controls the new-home badges.
 */
@Composable
fun LantevexSuperTopCard(
    uiModel: PropertyCardSuperTopUiModel,
    isFavorite: MutableState<Boolean>,
    contactBar: @Composable () -> Unit,
    actionButtons: @Composable () -> Unit,
    onCardClick: (Boolean) -> Unit,
    onFavoriteClick: () -> Unit,
) {
    // pageCount is a lambda, so the pager reads the current list size whenever it needs it. A list
    // of 5 URLs gives pages 0 to 4, and an empty list gives 0 pages.
    val carrouselPagerState = rememberPagerState(pageCount = { uiModel.photosCarrousel.photosUrlList.size })
    // A null barColor falls back to Color.Unspecified, which the background modifier does not
    // draw, so the bar shows no fill. A non-null string goes to parseColor, and a string it cannot
    // parse makes it throw IllegalArgumentException out of this composable.
    val barColor = uiModel.barColor?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color.Unspecified
    // The same parsing and fallback apply here. The result is passed as the color of the branding
    // text in the header.
    val textColor = uiModel.textColor?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color.Unspecified

    // The logo border in the header reads RETheme.colors, and it runs inside this RETheme block.
    RETheme {
        // Each lambda fills one named slot. Where and whether each slot is shown is decided by
        // LantevexCard.
        LantevexCard(
            photosCarrousel = {
                val photosUrlList = uiModel.photosCarrousel.photosUrlList
                val brandingLogoUrl = uiModel.brandingLogo
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    // The 8 dp bottom padding applies only when brandingLogo is neither null nor
                    // empty, the same condition that shows the logo in the header. Otherwise the
                    // padding is 0 dp.
                    LantevexCarrouselPhotosPager(
                        modifier = Modifier.padding(bottom = if (!brandingLogoUrl.isNullOrEmpty()) 8.dp else 0.dp),
                        photosUrlList = photosUrlList,
                        shape = CarrouselShape.None,
                        pagerState = carrouselPagerState,
                        photoIndicatorBadge = {
                            if (uiModel.photosCarrousel.photosUrlList.isNotEmpty()) {
                                // currentPage is zero-based, so it is shifted by one for display:
                                // with 5 photos the first page reads "1/5" and the last "5/5".
                                // Because currentPage is read inside the badge, it recomposes as
                                // the user swipes. The non-empty guard keeps it from ever showing
                                // a count over zero pages.
                                LantevexPhotoIndicatorBadge(
                                    indicator = "${carrouselPagerState.currentPage + 1}/${uiModel.photosCarrousel.photosUrlList.size}"
                                )
                            }
                        },
                        horizontalBadges = {
                            if (uiModel.photosCarrousel.hasVideo) {
                                // The three media badges are independent, so any combination can
                                // appear, always in the order video, virtual tour, building plan.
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
                                // The row appears only when photosCarrousel.isNewHome is true. It
                                // always starts with the home badge, followed by at most one
                                // development-status badge.
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    LantevexHomeBadge()
                                    // Completed takes precedence: if both newHomeFinished and
                                    // newHomeInProgress are true, only the completed badge shows.
                                    // If neither is true, the home badge stands alone.
                                    if (uiModel.photosCarrousel.newHomeFinished) {
                                        LantevexDevelopmentCompletedBadge(Modifier.padding(start = 8.dp))
                                    } else if (uiModel.photosCarrousel.newHomeInProgress) {
                                        LantevexDevelopmentInProgressBadge(Modifier.padding(start = 8.dp))
                                    }
                                }
                            }
                            if (uiModel.photosCarrousel.isViewed) {
                                // The viewed badge does not depend on the new-home row and is
                                // placed after it in the same slot.
                                LantevexViewedBadge()
                            }
                        },
                        verticalRightBadges = {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                // Badges in this row are spaced 8 dp apart in a fixed order: top,
                                // occupied, temporary rent, bare ownership. Each flag is checked
                                // on its own, so several warning tags can show at once.
                                if (uiModel.photosCarrousel.isTop) {
                                    LantevexTopBadge()
                                }
                                if (uiModel.hasOccupiedTag) {
                                    // Kotlin's uppercase() without arguments uses the root locale.
                                    // The localized resource text is therefore capitalized the
                                    // same way whatever the device language.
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
                                // The opportunity badge sits outside the Row, so it is a separate
                                // child of the slot. It does not get the row's 8 dp spacing.
                                LantevexOpportunityBadge()
                            }
                        }
                    )
                }

            },
            priceDescription = { LantevexPrice(price = uiModel.priceDescription) },
            droppedPrice = { uiModel.droppedPriceAmount?.let { LantevexDroppedPrice(dropPrice = it) } },
            date = { LantevexDate(date = uiModel.date) },
            location = { LantevexLocation(uiModel.location) },
            location2 = { LantevexLocationDescription(uiModel.location2) },
            extras = {
                LantevexExtrasDescriptionWithIcons(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    extras = uiModel.extras,
                )
            },
            additionalInformation = {
                if (uiModel.isNewHome && uiModel.hasPromotionDetails) LantevexHomePromotionLink(
                    onClick = {
                        onCardClick.invoke(true)
                    },
                    modifier = Modifier.padding(top = 16.dp)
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
            cardHeader = {
                uiModel.bannerUiModel?.let { banner ->
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                            .height(48.dp)
                            .background(color = barColor)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The seal and the logo are drawn only inside this bar, so with a null
                        // bannerUiModel neither appears whatever hasQualitySeal or brandingLogo
                        // hold. The size is set before the padding, so the seal occupies 36 by 42
                        // dp in the 48 dp bar. Its image area is only 28 dp wide, and
                        // ContentScale.Fit keeps its aspect ratio within that.
                        if (uiModel.hasQualitySeal) {
                            QualitySealLogo(
                                contentScale = ContentScale.Fit,
                                modifier = Modifier
                                    .size(
                                        width = 36.dp,
                                        height = 42.dp
                                    )
                                    .padding(start = 8.dp)
                            )
                        }
                        Spacer(8.dp)
                        // A weighted child in a Row is measured after the unweighted ones. With
                        // fill set to false, the text may use at most the width left after the
                        // seal, spacers and logo, but is not stretched to fill it. This keeps the
                        // logo on screen beside a long title.
                        LantevexTextBranding(
                            leftText = banner.titleFirstPart,
                            rightText = banner.titleSecondPart,
                            modifier = Modifier
                                .weight(1f, fill = false)
                                .padding(end = 8.dp),
                            color = textColor
                        )
                        // Like the pager padding, this check treats an empty value as absent. The
                        // logo is stretched to exactly 56 by 32 dp, ignoring its aspect ratio, then
                        // clipped to the same 8 dp rounded shape as its border.
                        if (!uiModel.brandingLogo.isNullOrEmpty()) {
                            // rememberAsyncImagePainter loads the URL asynchronously with Coil.
                            // The image slot keeps its fixed 56 by 32 dp size while the picture
                            // loads.
                            Image(
                                painter = rememberAsyncImagePainter(model = uiModel.brandingLogo),
                                contentDescription = "",
                                modifier = Modifier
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
                        Spacer(8.dp)
                    }
                }
            },
            onCardClick = {
                onCardClick.invoke(false)
            }
        )
    }
}
