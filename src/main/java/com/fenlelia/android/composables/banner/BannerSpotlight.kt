/*
 * Draws a black overlay over the whole canvas with the step's target shapes cut out of it, and
 * shows a Banner for the current step. The steps are kept in remembered state. The accept, close
 * and wrapped cancel handlers empty that list, which stops both the overlay and the banner from
 * composing. They also reset the status bar to white and then call the caller's callback. The dim
 * fades in over 1000 ms only while the step's first target lies vertically within the screen.
 */
package com.fenlelia.android.composables.banner

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlin.math.roundToInt

@Composable
fun BannerSpotlight(
    modifier: Modifier = Modifier,
    badgeTextModifier: Modifier = Modifier,
    steps: List<SpotlightStep>,
    onAccept: () -> Unit = DEFAULT_ACTION_FUN,
    onCancel: () -> Unit = DEFAULT_ACTION_FUN,
    onClose: (isSwipe: Boolean) -> Unit = {},
    onBadgeAction: () -> Unit = DEFAULT_ACTION_FUN,
    displayCloseButton: Boolean = true,
    bannerStyles: BannerStyles? = null,
    withDefaultIcon: Boolean = true,
) {
    // The step index is held in remembered state and picks the current step from listSteps.
    val index = remember { mutableStateOf(0) }
    // Keyed on steps, so passing a new list replaces the remembered one, even after a handler has
    // emptied it.
    val listSteps = remember(steps) { mutableStateOf(steps) }
    val systemUiController = rememberSystemUiController()

    // Converts the screen height to pixels so it can be compared with target offsets; for example,
    // 800dp at density 2.5 gives 2000px.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
    val screenHeight = with(LocalDensity.current) { screenHeightDp.toPx() }

    // An empty list, whether passed in or set by a handler, composes nothing at all.
    if (listSteps.value.isNotEmpty()) {
        val step = listSteps.value[index.value]

        // The background is only dimmed while the first target lies within the screen height
        val isOnScreen = step.targets
            .first()
            .offset
            .y
            .roundToInt()
            .let { y -> y in 0 until screenHeight.roundToInt() }

        // With a 2000px screen, a first target at y 1999.6 rounds to 2000 and falls outside 0
        // until 2000, giving alpha 0. step.targets must be non-empty, since first() throws
        // otherwise.
        val bgAlpha = if (isOnScreen) .6f else 0f

        val backgroundColor = Color.Black
        val alpha = 0.6f
        // Animates toward bgAlpha over 1000 ms, so the dim fades whenever isOnScreen flips.
        val alpha2 by animateFloatAsState(
            targetValue = bgAlpha,
            animationSpec = tween(1000)
        )

        // The status bar is tinted with the fixed 0.6 alpha on every composition, independent of
        // the animated value.
        systemUiController.setStatusBarColor(backgroundColor.copy(alpha = alpha))

        Canvas(modifier = modifier.fillMaxSize()) {
            // All targets share one path, so overlapping shapes form a single combined cut-out.
            val path = Path()
            step.targets.forEach { target ->
                when (target.drawType) {
                    is DrawType.Rectangle -> addRectangle(path, target.drawType, target)
                    is DrawType.Circle -> addCircle(
                        path = path,
                        offset = target.offset,
                        radius = 24.dp.toPx()
                    )
                }
            }

            // Dim everything except the target shapes
            with(drawContext) {
                val size = this.size
                // Saving before the clip and restoring after it confines the Difference clip to
                // this one fill, so later drawing is not clipped.
                this.canvas.save()
                this.transform.clipPath(path, ClipOp.Difference)
                // Fills the full canvas; the clip leaves every target shape undimmed.
                drawRect(brush = SolidColor(backgroundColor.copy(alpha = alpha2)))
                this.canvas.restore()
                this.size = size
            }
        }

        // Compared by reference with DEFAULT_ACTION_FUN; when the default is kept, that same
        // function goes to Banner instead of a wrapper that would clear the steps.
        val cancel = if (onCancel != DEFAULT_ACTION_FUN) {
            remember(listSteps, systemUiController, onCancel) {
                {
                    listSteps.value = listOf()
                    systemUiController.setStatusBarColor(Color.White)
                    onCancel()
                }
            }
        } else {
            DEFAULT_ACTION_FUN
        }

        // Unlike cancel, accept is always wrapped, so accepting clears the steps even with the
        // default onAccept.
        val accept = remember(listSteps, systemUiController, onAccept) {
            {
                listSteps.value = listOf()
                systemUiController.setStatusBarColor(Color.White)
                onAccept()
            }
        }

        Banner(
            title = step.title,
            text = step.text,
            badgeText = step.badge,
            icon = step.icon,
            onAccept = accept,
            onCancel = cancel,
            badgeTextModifier = badgeTextModifier,
            onClose = remember(listSteps, systemUiController, onClose) {
                {
                    // The isSwipe flag from Banner is passed through unchanged to onClose.
                    listSteps.value = listOf()
                    systemUiController.setStatusBarColor(Color.White)
                    onClose(it)
                }
            },
            onBadgeActionClick = remember(onBadgeAction) {
                {
                    onBadgeAction()
                }
            },
            displayCloseButton = displayCloseButton,
            bannerType = step.bannerType ?: BannerType.INFO,
            bannerStyles = bannerStyles,
            withDefaultIcon = withDefaultIcon
        )
    }
}

/**
 * Bounds come from the Rectangle draw type, while the corner radius, applied to both axes, comes
 * from the target.
 */
private fun addRectangle(path: Path, rect: DrawType.Rectangle, target: SpotlightTarget) {
    path.addRoundRect(
        RoundRect(
            left = rect.left,
            top = rect.top,
            right = rect.right,
            bottom = rect.bottom,
            cornerRadius = CornerRadius(target.radius)
        )
    )
}

/**
 * Rect(center, radius) gives a square of side 2 × radius around the offset, so the oval is a
 * circle; 24dp at density 2 gives a 48px radius in a 96px box.
 */
private fun addCircle(path: Path, offset: SpotlightOffset, radius: Float) {
    path.addOval(
        Rect(
            center = Offset(x = offset.x, y = offset.y),
            radius = radius
        )
    )
}
