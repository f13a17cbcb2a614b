/*
 * Draws one recommended property as a feed card by filling the slots of LantevexCard with values
 * from a PropertyRecommendedCardUiModel. One pager state is created here and shared by the photo
 * pager and its page-count badge, so the "n/total" text follows the user's swipes. Badges, price,
 * location, extras and logo come only from the model. The contact bar, the favourite flag and the
 * share, favourite and card click handlers come from the caller, so this composable keeps no state
 * of its own beyond the pager position.
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.fenlelia.lantevex.card.ui.components.LantevexLocation
import com.fenlelia.lantevex.card.ui.components.LantevexLocationDescription
import com.fenlelia.lantevex.card.ui.components.LantevexPhotoIndicatorBadge
import com.fenlelia.lantevex.card.ui.components.LantevexPrice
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
 * Favourite state is hoisted: the heart shows whatever isFavorite the caller passes, and
 * onFavoriteClick only reports the tap, so the caller must change isFavorite or the icon will not
 * toggle.
 */
@Composable
fun LantevexNewsFeedCard(
    uiModel: PropertyRecommendedCardUiModel,
    isFavorite: Boolean,
    contactBar: @Composable () -> Unit,
    onFavoriteClick: () -> Unit,
    onShareClick: () -> Unit,
    onCardClick: () -> Unit,
) {
    // The page count is read through a lambda, so the pager sees the current list size each time
    // it asks; an empty photo list gives zero pages, and the remembered state keeps the current
    // page across recompositions.
    val photoCarrouselState = rememberPagerState(pageCount = { uiModel.photosCarrousel.photosUrlList.size })

    // The location, location2 and extras slots pass Int.MAX_VALUE lines with Clip overflow, so
    // long text wraps onto as many lines as it needs instead of being cut with an ellipsis.
    LantevexCard(
        modifier = Modifier.fillMaxWidth(),
        photosCarrousel = {
            LantevexCarrouselPhotosPager(
                photosUrlList = uiModel.photosCarrousel.photosUrlList,
                pagerState = photoCarrouselState,
                photoIndicatorBadge = {
                    if (uiModel.photosCarrousel.photosUrlList.isNotEmpty()) {
                        // currentPage is zero-based, so one is added for display: on the first of
                        // five photos it reads "1/5". The isNotEmpty guard stops a "1/0" badge
                        // when there are no photos.
                        LantevexPhotoIndicatorBadge(
                            indicator = "${photoCarrouselState.currentPage + 1}/${uiModel.photosCarrousel.photosUrlList.size}",
                        )
                    }
                },
                horizontalBadges = {
                    if (uiModel.photosCarrousel.hasVideo) {
                        // The video, virtual tour and building plan flags are checked one by one,
                        // so any mix of these badges can show, always in that order.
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
                        // The development badges appear only for new homes, placed beside the home
                        // badge in one row with 8dp between them.
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            LantevexHomeBadge()
                            // Finished is checked before in progress, so if both flags are true
                            // only the completed badge shows; if neither is true, the home badge
                            // stands alone.
                            if (uiModel.photosCarrousel.newHomeFinished) {
                                LantevexDevelopmentCompletedBadge(modifier = Modifier.padding(start = 8.dp))
                            } else if (uiModel.photosCarrousel.newHomeInProgress) {
                                LantevexDevelopmentInProgressBadge(modifier = Modifier.padding(start = 8.dp))
                            }
                        }
                    }
                    if (uiModel.photosCarrousel.isViewed) {
                        // The viewed badge does not depend on the new-home flag and goes below the
                        // new-home row when both apply.
                        LantevexViewedBadge()
                    }
                },
                verticalRightBadges = {
                    if (uiModel.relativePublicationDate?.isNotEmpty() == true) {
                        // The safe call with "== true" skips the badge when the date is null and
                        // also when it is an empty string.
                        LantevexBadge(
                            type = BadgeType.opportunity,
                            text = uiModel.relativePublicationDate,
                        )
                    }
                    if (uiModel.hasOccupiedTag) {
                        // The occupied, temporary rent and bare ownership tags are independent, so
                        // several warning badges can stack. Kotlin's uppercase() here uses the
                        // invariant locale, not the device's locale.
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
                },
            )
        },
        priceDescription = {
            LantevexPrice(
                price = uiModel.priceDescription,
            )
        },
        droppedPrice = uiModel.droppedPriceAmount?.let {
            {
                // The let returns a composable lambda only when droppedPriceAmount is non-null;
                // otherwise the droppedPrice slot receives null and the card gets no dropped price
                // content.
                LantevexDroppedPrice(
                    dropPrice = it,
                )
            }
        },
        date = { LantevexDate(date = uiModel.dateLabel) },
        location = {
            LantevexLocation(
                location = uiModel.location,
                maxLines = Int.MAX_VALUE,
                overflow = TextOverflow.Clip,
            )
        },
        location2 = {
            LantevexLocationDescription(
                locationDescription = uiModel.location2,
                maxLines = Int.MAX_VALUE,
                overflow = TextOverflow.Clip,
            )
        },
        extras = {
            LantevexExtrasDescription(
                extras = uiModel.extras,
                maxLines = Int.MAX_VALUE,
                overflow = TextOverflow.Clip,
            )
        },
        contactBar = contactBar,
        actionButtons = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End,
            ) {
                // The content description takes the location as a format argument, so a screen
                // reader can say which property will be shared.
                LantevexButtons.CompactOnlyIconButton(
                    icon = com.zalsafen.lantevex.baseui.R.drawable.ic_share_android,
                    onClick = onShareClick,
                    contentDescription = stringResource(
                        R.string.share_button_content_description,
                        uiModel.location
                    ),
                )

                // With the row arranged to the end, this spacer keeps 8dp between the share and
                // favourite icons at the right edge of the card.
                Spacer(modifier = Modifier.width(8.dp))
                LantevexFavoriteIcon(
                    isChecked = isFavorite,
                    onClick = onFavoriteClick,
                )
            }
        },
        agencyLogo = uiModel.brandingLogo?.let {
            {
                // Built the same way as the dropped price: the agency logo slot is null unless
                // brandingLogo holds a URL, which is passed on as agencyLogoUrl.
                LantevexAgencyLogo(
                    agencyLogoUrl = it,
                    onClick = {},
                )
            }
        },
        onCardClick = onCardClick,
    )
}
