/*
 * Builds a map listing card by filling LantevexCard's slots with a photo pager and its badges, an
 * optional contacted row, the price, the extras, and the contact and secondary bars the caller
 * supplies. A single pager state is created here and shared by the pager and the counter badge, so
 * the badge tracks swipes. Whether a contacted row exists also decides the pager's shape.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.card.ui.components.model.MapCardUiModel
import com.fenlelia.lantevex.ui.components.CarrouselShape
import com.fenlelia.lantevex.ui.components.LantevexCarrouselPhotosPager
import com.fenlelia.realestate.theme.RETheme

/**
 * Fixed height passed to the pager on every card.
 */
private val HEIGHT_MEDIA_IMAGES_CARROUSEL = 176.dp

@Composable
fun LantevexMapCard(
    modifier: Modifier = Modifier,
    uiModel: MapCardUiModel,
    contactBar: @Composable () -> Unit,
    secondaryBar: @Composable () -> Unit = {},
    onCardClick: () -> Unit,
) {
    // The page count is the URL list size. An empty list gives zero pages, and the counter badge
    // is then skipped. With 5 URLs on the third page, currentPage is 2, so the badge shows "3/5".
    val pagerState = rememberPagerState { uiModel.mediaUrlList.size }
    RETheme {
        LantevexCard(
            modifier = modifier
                .background(RETheme.colors.colorBackground),
            photosCarrousel = {
                Column {
                    // Top shape is used when a contacted row will be drawn below the pager, and
                    // Full otherwise. This null check mirrors the one that draws the row, so the
                    // two must change together.
                    LantevexCarrouselPhotosPager(
                        photosUrlList = uiModel.mediaUrlList,
                        pagerState = pagerState,
                        shape = if (uiModel.adContactedRowUiModel != null) CarrouselShape.Top else CarrouselShape.Full,
                        height = HEIGHT_MEDIA_IMAGES_CARROUSEL,
                        photoIndicatorBadge = {
                            if (uiModel.mediaUrlList.isNotEmpty()) LantevexPhotoIndicatorBadge(
                                "${pagerState.currentPage + 1}/${uiModel.mediaUrlList.size}"
                            )
                        },
                        horizontalBadges = {
                            if (uiModel.hasVideo) {
                                LantevexVideoBadge()
                            }
                            if (uiModel.hasTourVirtual) {
                                LantevexTourVirtualBadge()
                            }
                        },
                        verticalLeftBadges = {
                            if (uiModel.isNewHome) {
                                LantevexHomeBadge()
                            }
                        },
                        verticalRightBadges = {}
                    )
                    uiModel.adContactedRowUiModel?.let {
                        LantevexAdContactedRow(uiModel = it)
                    }
                }
            },
            priceDescription = {
                LantevexPrice(price = uiModel.price)
            },
            extras = {
                LantevexExtrasDescription(extras = uiModel.extras)
            },
            contactBar = contactBar,
            actionButtons = secondaryBar,
            onCardClick = onCardClick
        )
    }
}
