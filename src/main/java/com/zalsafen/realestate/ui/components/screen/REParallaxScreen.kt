/*
 * Lays out a screen whose header shrinks as the content scrolls. The header height is derived from
 * the scroll offset. A scrolling column drawn over the header starts just above its bottom edge,
 * so the shaped sheet overlaps it. The full height and the sheet outline come from
 * REParallaxScreenSizes and REParallaxScreenShape.
 */
package com.zalsafen.realestate.ui.components.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

@Composable
fun REParallaxScreen(
    state: ScrollState = rememberScrollState(),
    headerHeight: REParallaxScreenSizes,
    shape: REParallaxScreenShape = REParallaxScreenDefaults.bottomSheetShape(),
    modifier: Modifier = Modifier,
    headerContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {

    val headerHeightDp = headerHeight.headerHeight()

    val density = LocalDensity.current
    // Header height in pixels, because the scroll offset is measured in pixels.
    val decreasingConst = with(LocalDensity.current) { headerHeightDp.toPx() }
    // Keyed on state, pixel height and density. derivedStateOf notifies readers only when the
    // clamped result changes, so scrolling on past zero triggers no recomposition.
    val headerHeightState by remember(state, decreasingConst, density) {
        derivedStateOf {
            // Header pixels minus scroll, converted back to dp and clamped at zero: 200dp at
            // density 2 is 400px, so scrolling 100px leaves 150dp and scrolling 500px leaves 0dp.
            Dp(
                maxOf(0.dp.value, with(density) { (decreasingConst - state.value).toDp() }.value),
            )
        }
    }

    // The column is the later child, so it draws above the header. Its top padding is 90% of the
    // full height (180dp for 200dp), so the sheet overlaps the header by 10%.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // header
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(headerHeightState),
            contentAlignment = Alignment.TopStart
        ) {
            headerContent()
        }

        // screen content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(state)
                .background(Color.Transparent)
                .padding(top = headerHeightDp - (headerHeightDp.value * 0.1).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // bottom sheet content
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = RETheme.colors.colorOnPrimary,
                        shape = shape.reParallaxScreenShape()
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Content sits inside the sheet, whose colorOnPrimary background is drawn in the
                // supplied shape.
                content()
            }
        }
    }

}
