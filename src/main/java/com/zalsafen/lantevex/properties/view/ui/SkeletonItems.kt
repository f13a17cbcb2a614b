/*
 * Draws shimmering grey placeholders for a properties section while its content loads: a subtitle
 * bar and a property card made of gallery, price and attribute boxes. rememberCustomShimmer builds
 * the shimmer animation. The card composable creates one shimmer and hands it to each of its
 * boxes, so they sweep together, while the subtitle skeleton creates its own. The card's width and
 * gallery height switch on collapsedSecondaryAttributes.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.defaultShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

@Composable
fun rememberCustomShimmer(): Shimmer {
    // ShimmerBounds.View measures the sweep against the bounds of the component the shimmer is
    // applied to.
    val shimmerBounds = ShimmerBounds.View
    // The band's alpha rises from 0.15 to 0.35 and falls back to 0.15, so the highlight is
    // brightest in its middle. It is 1000 dp wide, which is wider than any box here.
    return rememberShimmer(
        shimmerBounds = shimmerBounds,
        theme = defaultShimmerTheme.copy(
            shaderColors = listOf(
                Color.Unspecified.copy(alpha = 0.15f),
                Color.Unspecified.copy(alpha = 0.35f),
                Color.Unspecified.copy(alpha = 0.15f),
            ),
            shimmerWidth = 1000.dp,
        )
    )
}

/**
 * Because padding comes before background in the modifier chain, the 16 dp insets on both sides
 * stay unpainted. The grey bar spans the remaining width and is 20 dp tall.
 */
@Composable
internal fun MiniPropertiesSectionSubtitleSkeleton() {
    Box(
        Modifier
            .padding(horizontal = 16.dp)
            .shimmer(rememberCustomShimmer())
            .height(20.dp)
            .fillMaxWidth()
            .background(color = RETheme.colors.colorOnSurfaceDim2)
    )
}

@Composable
internal fun MiniPropertiesItemSkeleton(
    collapsedSecondaryAttributes: Boolean
) {
    // The colour is read once, and every box in the card reuses it.
    val componentsBackgrounds = RETheme.colors.colorOnSurfaceDim2

    // The card is 308 dp wide when collapsedSecondaryAttributes is true, and 256 dp otherwise.
    Column(
        modifier = Modifier
            .width(
                if (collapsedSecondaryAttributes) {
                    308.dp
                } else {
                    256.dp
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This single shimmer instance is passed to every box below, which keeps their highlights
        // in step.
        val shimmer = rememberCustomShimmer()

        Spacer(size = 4.dp)

        // Gallery
        Box(
            modifier = Modifier
                .shimmer(customShimmer = shimmer)
                .clip(shape = RoundedCornerShape(16.dp))
                .fillMaxWidth()
                .height(
                    if (collapsedSecondaryAttributes) {
                        // The gallery is 205 dp tall when collapsed and 120 dp otherwise. The clip
                        // before background rounds its painted corners by 16 dp.
                        205.dp
                    } else {
                        120.dp
                    }
                )
                .background(color = componentsBackgrounds)
        )

        // The price placeholder is a fixed 148 by 28 dp box.
        Spacer(size = 8.dp)

        // Price
        Box(
            modifier = Modifier
                .shimmer(customShimmer = shimmer)
                .width(width = 148.dp)
                .height(28.dp)
                .background(color = componentsBackgrounds)
        )

        Spacer(size = 8.dp)

        // Main Attributes
        Row(
            modifier = Modifier
                .height(22.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // fillMaxHeight makes each box take the row's full 22 dp. The row is 88 + 8 + 110 =
            // 206 dp wide, which is narrower than either card width.
            Box(
                modifier = Modifier
                    .shimmer(customShimmer = shimmer)
                    .width(width = 88.dp)
                    .fillMaxHeight()
                    .background(color = componentsBackgrounds)
            )
            Spacer(size = 8.dp)
            Box(
                modifier = Modifier
                    .shimmer(customShimmer = shimmer)
                    .width(width = 110.dp)
                    .fillMaxHeight()
                    .background(color = componentsBackgrounds)
            )
        }
        Spacer(size = 8.dp)

        // Secondary Attributes
        Row(
            modifier = Modifier
                .height(32.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The three 72 dp boxes fill the 32 dp row height. With the two 8 dp gaps, the row is
            // 232 dp wide, which fits within the narrower 256 dp card.
            Box(
                modifier = Modifier
                    .shimmer(customShimmer = shimmer)
                    .width(width = 72.dp)
                    .fillMaxHeight()
                    .background(color = componentsBackgrounds)
            )
            Spacer(size = 8.dp)
            Box(
                modifier = Modifier
                    .shimmer(customShimmer = shimmer)
                    .width(width = 72.dp)
                    .fillMaxHeight()
                    .background(color = componentsBackgrounds)
            )
            Spacer(size = 8.dp)
            // This is the last attribute box. A 32 dp spacer after the row ends the card.
            Box(
                modifier = Modifier
                    .shimmer(customShimmer = shimmer)
                    .width(width = 72.dp)
                    .fillMaxHeight()
                    .background(color = componentsBackgrounds)
            )
        }

        // Bottom Spacer
        Spacer(size = 32.dp)
    }
}
