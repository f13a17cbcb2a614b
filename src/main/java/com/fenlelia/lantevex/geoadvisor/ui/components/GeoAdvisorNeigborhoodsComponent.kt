/*
 * Renders a titled, horizontally scrolling row of neighborhood cards. Each card shows a photo, a
 * title, a price block and property counts for sale and rent. The public composable puts the
 * heading above a LazyRow whose list state is shared with a Snapper fling behavior, so a fling
 * settles on a card. Each card is drawn by the private item composable. Tapping a card passes that
 * item's combinedLocations, which may be null, to the caller's callback.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlelia.lantevex.geoadvisor.R
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorNeighborhoodUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorNeighborhoodsUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior

/**
 * Card height comes from its fixed width: 256dp divided by about 0.727 gives a card about 352dp
 * tall.
 */
private const val CARD_ASPECT_RATIO = 0.72727272727f
/**
 * The photo fills the card width, so at 256dp wide it is about 142.8dp tall (256 / 1.7923497).
 */
private const val PHOTOS_ASPECT_RATIO = 1.7923497f

@OptIn(ExperimentalSnapperApi::class)
@Composable
fun GeoAdvisorNeighborhoodsComponent(
    model: GeoAdvisorNeighborhoodsUiModel,
    onNeighborhoodPressed: (String?) -> Unit
) {
    Column {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = model.title,
            style = RETheme.typography.title3,
            color = RETheme.colors.colorOnBackground,
        )

        Spacer(16.dp)

        // LazyRow and the fling behavior receive the same remembered state, so snapping is
        // computed from the item positions that are actually on screen and survives recomposition.
        val listState = rememberLazyListState()
        // contentPadding, rather than modifier padding, insets the first and last cards by 16dp to
        // line up with the title while still letting cards scroll through that margin.
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            flingBehavior = rememberSnapperFlingBehavior(lazyListState = listState)
        ) {
            items(
                items = model.items,
            ) {
                // The click lambda takes no parameter, so `it` inside it is still this row's item
                // model, and each card reports its own combinedLocations.
                GeoAdvisorNeighborhoodItem(
                    model = it,
                    onClick = {
                        onNeighborhoodPressed.invoke(it.combinedLocations)
                    }
                )
            }
        }
    }
}

@Composable
private fun GeoAdvisorNeighborhoodItem(model: GeoAdvisorNeighborhoodUiModel, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .width(256.dp)
            .aspectRatio(CARD_ASPECT_RATIO),
        colors = CardDefaults.cardColors(containerColor = RETheme.colors.colorSurface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        shape = RoundedCornerShape(8.dp),
    ) {
        // The text is resolved here so it can be compared with priceSubtitle below. The match is
        // by exact string, so it only holds when the subtitle was built from this same localized
        // resource.
        val notEnoughData = stringResource(R.string.geoadvisor_price_not_enough_data_to_calculate_rent_sell_price)
        // The column is clipped to the card's rounded shape before clickable is applied, so the
        // press ripple stays inside the corners.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onClick),
        ) {
            AsyncImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(PHOTOS_ASPECT_RATIO),
                model = model.photoUrl.ifBlank { R.drawable.geoadvisor_neighborhood_placeholder },
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )

            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                    text = model.title,
                    style = RETheme.typography.subhead,
                    color = RETheme.colors.colorOnSurface
                )

                Spacer(16.dp)

                Row(verticalAlignment = Alignment.Top) {
                    Icon(
                        painter = painterResource(id = R.drawable.real_estate_action_house_dollar_1),
                        contentDescription = null
                    )
                    Spacer(8.dp)
                    Column {
                        // The price title is hidden when there is not enough data to calculate it
                        if (model.priceSubtitle != notEnoughData) {
                            Text(
                                text = model.priceTitle,
                                color = RETheme.colors.colorOnSurface,
                                style = RETheme.typography.small,
                            )
                        }
                        // The subtitle is always shown, even when it carries the not-enough-data
                        // message and the title above it is hidden.
                        Text(
                            text = model.priceSubtitle,
                            color = RETheme.colors.colorOnSurface,
                            style = RETheme.typography.smallSubhead
                        )
                    }
                }

                Spacer(16.dp)

                // sellCount goes through toIntOrDefault and then toString before being formatted
                // into the resource, so the label always shows an integer.
                Text(
                    text = stringResource(
                        R.string.geoadvisor_properties_sell,
                        model.sellCount.toIntOrDefault().toString()
                    ),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.small,
                )
                Spacer(8.dp)
                // The rent count follows the same conversion as the sale count, keeping both lines
                // formatted alike.
                Text(
                    text = stringResource(
                        R.string.geoadvisor_properties_rent,
                        model.rentCount.toIntOrDefault().toString()
                    ),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.small,
                )
            }
        }
    }
}
