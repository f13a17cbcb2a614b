/*
 * Renders a horizontally scrolling strip of listing cards for one promotion, headed by a line
 * stating how many listings it holds. LantevexPromotionCard reads the list once, then hands each
 * element to LantevexPromotionAdCard inside a LazyRow. The outer lambdas take the card model and
 * its list index, and the per-card wrappers bind both values, so the child card sees only
 * no-argument slots. Each ad card fills the slots of LantevexCard with a single-photo pager, the
 * price and the extras.
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.card.ui.components.LantevexCard
import com.fenlelia.lantevex.card.ui.components.LantevexExtrasDescription
import com.fenlelia.lantevex.card.ui.components.LantevexPrice
import com.fenlelia.lantevex.card.ui.components.model.MapCardUiModel
import com.fenlelia.lantevex.ui.components.CarrouselShape
import com.fenlelia.lantevex.ui.components.LantevexCarrouselPhotosPager
import com.fenlelia.realestate.theme.RETheme

/**
 * The callbacks receive the model and its index. actionButtons defaults to an empty composable, so
 * callers may leave it out while contactBar and onCardClick must be given.
 */
@Composable
fun LantevexPromotionCard(
    uiModel: List<MapCardUiModel>,
    modifier: Modifier = Modifier,
    contactBar: @Composable (MapCardUiModel, Int) -> Unit,
    actionButtons: @Composable (MapCardUiModel, Int) -> Unit = { _, _ -> },
    onCardClick: (MapCardUiModel, Int) -> Unit,
) {
    RETheme {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header count and the LazyRow item count both come from this one value, so with
            // three models the header starts with "3" and exactly three cards are built.
            val size = uiModel.size
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = "$size inmuebles en esta promoción",
                style = RETheme.typography.subhead,
            )
            Spacer(modifier = Modifier.height(16.dp))

            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Each wrapper lambda captures cardModel and i from this item, so a click on the
                // second card calls onCardClick with uiModel[1] and 1.
                items(size) { i ->
                    uiModel[i].let { cardModel ->
                        LantevexPromotionAdCard(
                            uiModel = cardModel,
                            contactBar = { contactBar(cardModel, i) },
                            actionButtons = { actionButtons(cardModel, i) },
                            onCardClick = { onCardClick(cardModel, i) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Takes callbacks already bound to one model, so it does not know its position in the row.
 */
@Composable
fun LantevexPromotionAdCard(
    uiModel: MapCardUiModel,
    contactBar: @Composable () -> Unit,
    actionButtons: @Composable () -> Unit,
    onCardClick: () -> Unit,
) {
    RETheme {
        // The fixed 256.dp width keeps every card the same size in the row, and the start
        // arrangement places the action buttons at the left.
        LantevexCard(
            modifier = Modifier
                .background(RETheme.colors.colorBackground)
                .width(256.dp),
            photosCarrousel = {
                // Only the first photo of the listing is shown in the promotion card
                val carouselPhotos = listOf(uiModel.mediaUrlList.first())
                LantevexCarrouselPhotosPager(
                    modifier = Modifier.height(120.dp),
                    photosUrlList = carouselPhotos,
                    shape = CarrouselShape.Full,
                    verticalLeftBadges = {},
                    verticalRightBadges = {},
                    photoIndicatorBadge = {},
                    horizontalBadges = {},
                )
            },
            priceDescription = {
                LantevexPrice(
                    price = uiModel.price,
                )
            },
            extras = {
                LantevexExtrasDescription(
                    extras = uiModel.extras,
                )
            },
            contactBar = contactBar,
            actionButtons = actionButtons,
            actionButtonsArrangement = Arrangement.Start,
            onCardClick = onCardClick,
        )
    }
}
