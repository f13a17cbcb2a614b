/*
 * Compose modifier helpers: a semantics key holding a drawable id, clickables without a ripple,
 * and height and alpha modifiers driven by the progress interpolations. The height modifiers
 * either scale a known height by progress or measure the laid-out height and report it in dp.
 */
package com.fenlelia.realestate.ui.extensions

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

const val SEMANTIC_DRAWABLE_KEY = "DrawableResId"
val DrawableId = SemanticsPropertyKey<Int>(SEMANTIC_DRAWABLE_KEY)

/**
 * Assigning this inside a semantics block stores the value under DrawableId.
 */
var SemanticsPropertyReceiver.drawableId by DrawableId

/** Names the drawable shown, for the tests that look it up under [DrawableId]. */
fun Modifier.setDrawableSemantic(@DrawableRes id: Int): Modifier = semantics { drawableId = id }

fun Modifier.noRippleClickable(
    onClick: () -> Unit
): Modifier = noRippleClickable(onClick = onClick, enabled = true)

/** As [noRippleClickable], ignoring clicks while not [enabled]. */
fun Modifier.noRippleClickable(
    onClick: () -> Unit,
    enabled: Boolean,
): Modifier = this.composed {
    val interactionSource = remember { MutableInteractionSource() }
    // The null indication removes the ripple. The interaction source is remembered across
    // recompositions.
    clickable(
        interactionSource = interactionSource,
        null,
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * A negative height, as INITIAL_HEIGHT_CONTROL is, means unmeasured. The callback then gets the
 * measured height converted to dp through density. Alpha follows progress in both branches.
 */
fun Modifier.animationMaxInterpolation(
    maxHeightDp: Float,
    minHeightDp: Float,
    animationProgress: Float,
    density: Density,
    onGloballyPositioned: (Float) -> Unit
): Modifier = if (maxHeightDp >= 0 && minHeightDp >= 0) {
    // At progress 0.5 with maxHeightDp 200, the height is 100.dp. Here minHeightDp only picks the
    // branch.
    height((maxHeightDp * maxAnimationInterpolation(animationProgress)).dp)
} else {
    onGloballyPositioned {
        with(density) {
            onGloballyPositioned(it.size.height.toDp().value)
        }
    }
}.alpha(maxAnimationInterpolation(animationProgress))

fun Modifier.animationMinInterpolation(
    maxHeightDp: Float,
    minHeightDp: Float,
    animationProgress: Float,
    density: Density,
    onGloballyPositioned: (Float) -> Unit
): Modifier = if (maxHeightDp >= 0 && minHeightDp >= 0) {
    // The height shrinks as progress rises: progress 0.25 with minHeightDp 80 gives 60.dp.
    height((minAnimationInterpolation(animationProgress) * minHeightDp).dp)
} else {
    onGloballyPositioned {
        with(density) {
            onGloballyPositioned(it.size.height.toDp().value)
        }
    }
}.alpha(minAnimationInterpolation(animationProgress))
