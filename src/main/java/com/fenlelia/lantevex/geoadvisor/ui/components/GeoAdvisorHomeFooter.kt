/*
 * Draws a footer section on the info-container color: a heading, a short accent bar, a description
 * line, and then a horizontally scrolling row of cards, each listing places with an image, a name
 * and an average price. GeoAdvisorHomeFooter lays out the fixed header and passes the card list
 * and click callback to the private carousel. The carousel pads each card by its position and
 * wraps every tap into a callback for that card. Each card draws its own rows, and a tap on any
 * row reports the whole card model, not the row.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorFooterCardItemUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorFooterCardUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * Public entry point. The caller's modifier goes on the inner Column, not on the Surface, so the
 * Surface always paints the container color around whatever size or padding the caller gives.
 */
@Composable
fun GeoAdvisorHomeFooter(
    uiModel: List<GeoAdvisorFooterCardUiModel>,
    modifier: Modifier = Modifier,
    onItemClick: (GeoAdvisorFooterCardUiModel) -> Unit
) {
    Surface(color = RETheme.colors.colorInfoContainer) {
        Column(
            modifier = modifier
                .background(RETheme.colors.colorInfoContainer),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The vertical gaps run 24, 24, 24, 32 and 24 dp from top to bottom, with the largest
            // one just above the carousel.
            Spacer(modifier = Modifier.height(24.dp))

            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = "Estos son los barrios más populares",
                style = RETheme.typography.title2,
                color = RETheme.colors.colorOnBackground
            )

            Spacer(modifier = Modifier.height(24.dp))
            
            // The 16 dp leading spacer lines the 88 by 4 dp accent bar up with the heading and
            // description, which both use 16 dp horizontal padding.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Spacer(modifier = Modifier.width(16.dp))
                Box(
                    modifier = Modifier
                        .size(width = 88.dp, height = 4.dp)
                        .background(color = RETheme.colors.colorPrimaryDim1, shape = RoundedCornerShape(8.dp))
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = "Compara los precios medios de los barrios que te interesan para tomar una decisión bien informada.",
                style = RETheme.typography.body,
                color = RETheme.colors.colorOnBackground,
            )

            Spacer(modifier = Modifier.height(32.dp))

            // The carousel gets no horizontal padding here, so the cards can scroll to the screen
            // edges. Each item's own padding supplies the 16 dp inset at both ends of the list.
            GeoAdvisorHomeFooterCarousel(uiModel = uiModel, onItemClick = onItemClick)

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * A LazyRow keeps the whole card list in one horizontally scrolling row. An empty list produces an
 * empty row, but the header and spacers above still draw.
 */
@Composable
private fun GeoAdvisorHomeFooterCarousel(uiModel: List<GeoAdvisorFooterCardUiModel>, onItemClick: (GeoAdvisorFooterCardUiModel) -> Unit) {
    LazyRow {
        // The start padding is 16 dp for the first card and 12 dp for the rest. The end padding is
        // 16 dp only for the last card. With three cards the result is (16, 0), (12, 0), (12, 16).
        // With a single card, index 0 is also lastIndex, so it gets 16 dp on both sides.
        itemsIndexed(items = uiModel) { index, item ->
            GeoAdvisorHomeFooterCarouselItem(
                model = item,
                modifier = Modifier.padding(
                    start = if (index == 0) 16.dp else 12.dp,
                    end = if (index == uiModel.lastIndex) 16.dp else 0.dp,
                ),
                onClick = { onItemClick(item) }
            )
        }
    }
}

/**
 * Draws one card. The onClick passed in is already bound to this card's model by the carousel, so
 * this function never sees the outer callback.
 */
@Composable
private fun GeoAdvisorHomeFooterCarouselItem(
    model: GeoAdvisorFooterCardUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The card has no fixed width, so it sizes to its widest row. Cards in the carousel can
    // therefore differ in width.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = RETheme.colors.colorSurface),
    ) {
        Text(
            modifier = Modifier.padding(16.dp),
            text = model.title,
            style = RETheme.typography.subhead,
            color = RETheme.colors.colorOnBackground
        )

        // Every row's Surface gets the same onClick, so tapping any row of a card fires
        // onItemClick with the whole card model. There is no per-row callback. If items is empty,
        // the card shows only its title and the final 8 dp spacer.
        model.items.forEach { item ->
            Surface(
                modifier = Modifier.padding(horizontal = 16.dp),
                shape = RoundedCornerShape(4.dp),
                color = RETheme.colors.colorBackground,
                onClick = onClick
            ) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

                    // The image has no content description, so accessibility services skip it. The
                    // row's text carries the place name and price.
                    Image(
                        modifier = Modifier.size(88.dp),
                        painter = painterResource(id = item.imageRes),
                        contentDescription = null
                    )

                    Spacer(modifier = Modifier.width(16.dp))

                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Text(
                            text = item.title,
                            style = RETheme.typography.link1,
                            color = RETheme.colors.colorPrimary
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        // The label is a fixed string. averagePrice is shown exactly as the model
                        // gives it, so any number or currency formatting has to happen before the
                        // model reaches this code.
                        Text(
                            text = "Precio medio",
                            style = RETheme.typography.small,
                            color = RETheme.colors.colorOnBackground
                        )

                        Text(
                            text = item.averagePrice,
                            style = RETheme.typography.smallExtra,
                            color = RETheme.colors.colorOnBackground
                        )
                    }
                }
            }

            // The 8 dp after each row, plus the 8 dp after the loop, leaves 16 dp below the last
            // row. That matches the 16 dp padding around the card title.
            Spacer(modifier = Modifier.height(8.dp))
        }

        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Preview annotated with UiModePreviews. It wraps the footer in RETheme so that the RETheme.colors
 * and RETheme.typography lookups resolve. It uses three cards with three rows each, all with the
 * same drawable, and a no-op click handler.
 */
@UiModePreviews
@Composable
private fun GeoAdvisorHomeFooterPreview() {
    RETheme {
        GeoAdvisorHomeFooter(
            uiModel = listOf(
                GeoAdvisorFooterCardUiModel(
                    title = "Vivir en tal sitio",
                    items = listOf(
                        GeoAdvisorFooterCardItemUiModel(
                            title = "Tal sitio centro",
                            averagePrice = "1.831 €/m2",
                            imageRes = R.drawable.ic_seville
                        ),
                        GeoAdvisorFooterCardItemUiModel(
                            title = "Tal sitio norte",
                            averagePrice = "1.434 €/m2",
                            imageRes = R.drawable.ic_seville
                        ),
                        GeoAdvisorFooterCardItemUiModel(
                            title = "Tal sitio sur",
                            averagePrice = "1.526 €/m2",
                            imageRes = R.drawable.ic_seville
                        )
                    )
                ),
                GeoAdvisorFooterCardUiModel(
                    title = "Municipios cercanos",
                    items = listOf(
                        GeoAdvisorFooterCardItemUiModel(
                            title = "Municipio 1",
                            averagePrice = "1.831 €/m2",
                            imageRes = R.drawable.ic_seville
                        ),
                        GeoAdvisorFooterCardItemUiModel(
                            title = "Municipio 2",
                            averagePrice = "1.434 €/m2",
                            imageRes = R.drawable.ic_seville
                        ),
                        GeoAdvisorFooterCardItemUiModel(
                            title = "Municipio 3",
                            averagePrice = "1.526 €/m2",
                            imageRes = R.drawable.ic_seville
                        )
                    )
                ),
                GeoAdvisorFooterCardUiModel(
                    title = "Otros municipios cercanos",
                    items = listOf(
                        GeoAdvisorFooterCardItemUiModel(
                            title = "Municipio 1",
                            averagePrice = "1.831 €/m2",
                            imageRes = R.drawable.ic_seville
                        ),
                        GeoAdvisorFooterCardItemUiModel(
                            title = "Municipio 2",
                            averagePrice = "1.434 €/m2",
                            imageRes = R.drawable.ic_seville
                        ),
                        GeoAdvisorFooterCardItemUiModel(
                            title = "Municipio 3",
                            averagePrice = "1.526 €/m2",
                            imageRes = R.drawable.ic_seville
                        )
                    )
                )
            ),
            onItemClick = {}
        )
    }
}
