/*
 * Renders the home-screen neighbourhood section: a fixed heading and subtitle, then content chosen
 * by the state of GeoAdvisorSectionUiModel. While loading it shows one shimmering rounded
 * placeholder. Once a module model arrives it shows a tappable image card with neighbourhood, city
 * and rating, plus an outlined button. The two callbacks pass straight through, onCardClick to the
 * card and onButtonClick to the button, so the caller decides what each tap does. The
 * placeholder's shimmer comes from rememberCustomShimmer, which adjusts the library's default
 * theme.
 */
package com.fenlelia.lantevex.home.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlelia.lantevex.home.ui.components.model.GeoAdvisorSectionUiModel
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.defaultShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

/**
 * The caller's modifier applies only to the outer Column; the children build their own modifiers,
 * so anything passed in shapes the whole section but not the card's inner layout.
 */
@Composable
fun GeoAdvisorHomeComponent(
    uiModel: GeoAdvisorSectionUiModel,
    modifier: Modifier = Modifier,
    onCardClick: () -> Unit,
    onButtonClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Descubre tus barrios",
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.title2,
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = "Toda la información que necesitas a tu alcance.",
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.small,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The headings above render in both states. In Loading, the placeholder's modifier order
        // matters: shimmer wraps everything, and clip comes before background so the grey fill
        // gets the 16.dp rounded corners. Its 156.dp height matches the loaded card's image
        // height, so the card area keeps its height when data arrives; the button below appears
        // only after loading.
        when (uiModel) {
            is GeoAdvisorSectionUiModel.Loading -> {
                // Show just card
                Box(
                    modifier =
                        Modifier
                            .shimmer(
                                rememberCustomShimmer(),
                            )
                            .clip(
                                shape = RoundedCornerShape(16.dp),
                            )
                            .fillMaxWidth()
                            .height(156.dp)
                            .background(
                                color = RETheme.colors.colorOnSurfaceDim2,
                            ),
                )
            }

            is GeoAdvisorSectionUiModel.GeoAdvisorHomeModuleUiModel -> {
                // The card's own modifier is left at its default, so its width comes only from the
                // fillMaxWidth inside it.
                GeoAdvisorHomeCard(
                    neighborhood = uiModel.neighborhood,
                    city = uiModel.city,
                    rating = uiModel.rating,
                    imageUrl = uiModel.imageUrl,
                    onCardClick = onCardClick,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // onButtonClick is wired only here, while taps on the card go to the separate
                // onCardClick.
                LantevexButtons.OutlinedLargeButton(
                    onClick = onButtonClick,
                    text = "Buscar otro barrio",
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                )
            }
        }

        // This spacer is outside the when, so the section keeps 32.dp of bottom spacing in both
        // states.
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * The rating arrives as a String and is shown as given, with no formatting here. imageUrl is
 * handed to Coil's AsyncImage, which loads it asynchronously.
 */
@Composable
private fun GeoAdvisorHomeCard(
    neighborhood: String,
    city: String,
    rating: String,
    imageUrl: String,
    modifier: Modifier = Modifier,
    onCardClick: () -> Unit,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        onClick = onCardClick,
        shape = RoundedCornerShape(16.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = RETheme.colors.colorSurface,
            ),
    ) {
        // Box draws its children in declaration order: the image at the bottom, the tint over it,
        // and the text last on top. Reordering them would hide the text or leave it untinted. The
        // Box takes its 156.dp height from the image and tint.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            AsyncImage(
                model = imageUrl,
                contentDescription = neighborhood,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(156.dp),
                contentScale = ContentScale.Crop,
            )
            // This layer has the same width and height as the image, so its colorOnSurfaceDim3
            // tint covers the photo exactly behind the colorSurface text.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(156.dp)
                        .background(
                            color = RETheme.colors.colorOnSurfaceDim3,
                        ),
            )
            // align(Center) overrides the Box's TopStart alignment for this column only, centring
            // the text block over the image.
            Column(
                modifier =
                    Modifier
                        .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = neighborhood,
                    color = RETheme.colors.colorSurface,
                    style = RETheme.typography.title3,
                )

                Spacer(modifier = Modifier.height(2.dp))

                Text(
                    text = city,
                    color = RETheme.colors.colorSurface,
                    style = RETheme.typography.small,
                )

                Spacer(modifier = Modifier.height(2.dp))

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The star icon is fixed at 16.dp and sits 8.dp before the rating text.
                    Image(
                        painter = painterResource(id = R.drawable.ic_star_big_full),
                        contentDescription = "Rating",
                        modifier = Modifier.size(16.dp),
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    Text(
                        text = rating,
                        color = RETheme.colors.colorSurface,
                        style = RETheme.typography.subhead,
                    )
                }
            }
        }
    }
}

/**
 * Builds the shimmer used by the loading placeholder. rememberShimmer keeps the Shimmer instance
 * across recompositions, so repeated calls from the Loading branch do not create a new one each
 * time.
 */
@Composable
fun rememberCustomShimmer(): Shimmer {
    // ShimmerBounds.View sizes the sweep to the composable the shimmer is applied to, not to the
    // window.
    val shimmerBounds = ShimmerBounds.View
    val defaultColorPalette = defaultShimmerTheme
    // The alphas 0.15, 0.35 and 0.15 form a band that is brightest in the middle and fades evenly
    // toward both edges.
    val gradientColors =
        listOf(
            Color.Unspecified.copy(alpha = 0.15f),
            Color.Unspecified.copy(alpha = 0.35f),
            Color.Unspecified.copy(alpha = 0.15f),
        )

    // copy changes only shaderColors and shimmerWidth, so every other setting of the default theme
    // is kept. The 1000.dp shimmerWidth sets how wide the gradient band is.
    return rememberShimmer(
        shimmerBounds = shimmerBounds,
        theme =
            defaultColorPalette.copy(
                shaderColors = gradientColors,
                shimmerWidth = 1000.dp,
            ),
    )
}
