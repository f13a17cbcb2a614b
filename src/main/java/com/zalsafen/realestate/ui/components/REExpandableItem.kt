/*
 * Shows a block of content that can collapse to a fixed height, with a gradient fade over its
 * lower edge and a toggle row below it. The caller's content first lays out freely while its
 * height is recorded in dp. If that height reaches collapsedHeight, the modifier passed to the
 * content changes to an explicit height driven by an 800 ms animation between 0 (collapsed) and 1
 * (expanded). That same animated value also fades the overlay and turns the chevron, so the
 * height, overlay and arrow always move together.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.minAnimationInterpolation

@Composable
fun ExpandableItem(
    expanded: Boolean = false,
    actionText: String,
    headerHeight: Int = 68,
    collapsedHeight: Int,
    onStateChange: (Boolean) -> Unit,
    content: @Composable (Modifier) -> Unit,
) {
    val density = LocalDensity.current

    // Seeded once from expanded; later changes to the parameter are ignored because remember has
    // no key, so only the toggle row changes it afterwards.
    var expandedState by remember { mutableStateOf(expanded) }
    // Height in dp, not pixels, so it can be compared with collapsedHeight; -1 means not yet
    // measured.
    var contentHeight by remember { mutableFloatStateOf(-1f) }
    // Keyed on contentHeight, so it is recomputed after each measurement; with collapsedHeight
    // 120, content measured at 80 gives false and at 200 gives true.
    val needsCollapse by remember(contentHeight) { mutableStateOf(contentHeight >= collapsedHeight) }

    val transition =
        animateFloatAsState(
            targetValue = if (expandedState) 1f else 0f,
            animationSpec =
                tween(
                    durationMillis = 800,
                ),
        )

    val colors = RETheme.colors
    val typography = RETheme.typography

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Measure the content first; once known and taller than the collapsed height, animate its height
            val modifier =
                when {
                    // While unmeasured or short enough, the content keeps its natural height and
                    // its height is recorded on every layout. Once it is taller, this branch stops
                    // running and contentHeight stays at the last recorded value.
                    contentHeight < 0 || !needsCollapse ->
                        Modifier
                            .onGloballyPositioned { layoutCoordinates ->
                                contentHeight = with(density) { layoutCoordinates.size.height.toDp().value }
                            }
                    else ->
                        Modifier
                            .height(
                                (
                                    transition.value * contentHeight +
                                        minAnimationInterpolation(transition.value) * collapsedHeight
                                ).dp,
                            )
                }

            // The content must apply this modifier for the measuring and the height animation to
            // have any effect.
            content(modifier)

            // The Box aligns to BottomCenter, so this headerHeight-tall strip sits over the bottom
            // of the content.
            Canvas(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(headerHeight.dp),
            ) {
                when {
                    // The fade is drawn while collapsible and at every animation point short of
                    // fully expanded, including during the collapse.
                    needsCollapse && transition.value != 1f -> {
                        drawRect(
                            Brush
                                .verticalGradient(
                                    listOf(
                                        Color.Transparent,
                                        colors.colorOnPrimary,
                                    ),
                                ),
                        )
                    }
                    else -> {
                        // no decoration
                    }
                }
            }
        }

        // Short content gets no toggle row, so it cannot be expanded or collapsed.
        if (needsCollapse) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .clickable {
                            // Flipping the state retargets the animation; a tap in mid-animation
                            // reverses it from its current value.
                            expandedState = !expandedState
                            onStateChange(expandedState)
                        },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.size(4.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .padding(4.dp)
                                .rotate(-180f * transition.value),
                        tint = colors.colorPrimary,
                    )
                }
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = actionText,
                    color = colors.colorPrimary,
                    style = typography.callout,
                )
            }
        }
    }
}
