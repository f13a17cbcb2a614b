/*
 * Draws a favorite icon, tinted with the theme accent, whose size animates when its checked state
 * changes. A transition keyed on isChecked uses a keyframe pulse when going from unchecked to
 * checked and a spring otherwise.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zalsafen.lantevex.base.ui.compose.LantevexTheme

private class FavoriteIconButtonContent(
    private val isChecked: Boolean,
    @DrawableRes private val favoriteIcon: Int
) {
    @Composable
    operator fun invoke() {
        val transition = updateTransition(
            targetState = isChecked,
            label = "FavoriteAnimation"
        )

        // The target-value lambda returns 24dp for every state, so the size only moves while the
        // transition runs and always settles back at 24dp.
        val size by transition.animateDp(label = "Size", transitionSpec = {
            if (false isTransitioningTo true) {
                // Over 800ms the size pulses twice, 24 to 32 to 24dp in 200ms steps. Growth
                // segments decelerate and shrinking segments accelerate, since each easing applies
                // to the interval starting at its keyframe.
                keyframes {
                    // Uses a 800ms duration
                    durationMillis = 800
                    24.dp at 0 with LinearOutSlowInEasing
                    32.dp at 200 with FastOutLinearInEasing
                    24.dp at 400 with LinearOutSlowInEasing
                    32.dp at 600 with FastOutLinearInEasing
                    24.dp at 800 with LinearOutSlowInEasing
                }
            } else {
                // Unchecking uses a low-stiffness spring. Both ends are 24dp, so it only shows
                // when a pulse is cut short, easing the size slowly back to 24dp.
                spring(
                    stiffness = 50f
                )
            }
        }) {
            24.dp
        }

        Image(
            painter = painterResource(favoriteIcon),
            contentDescription = null,
            modifier = Modifier.size(size),
            colorFilter = ColorFilter.tint(
                LantevexTheme.colors.colorAccent
            )
        )
    }
}
