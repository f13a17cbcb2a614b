/*
 * Draws a 40dp rounded favorite toggle showing a filled or outline heart tinted with the theme
 * accent color, and sends each toggle to the caller's onClick. The caller owns the checked state;
 * this code only reflects isChecked and never changes it. Accessibility services get a button
 * role, a fixed description and a click action whose label follows the current state. Turning the
 * favorite on makes the heart pulse; other changes settle on a spring.
 */
package com.fenlelia.lantevex.favoriteicon.ui.components

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.favorite.icon.ui.components.R
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.view.DisabledInteractionSource

/**
 * Exposed so tests can locate the button by this tag.
 */
const val FAVORITE_ICON_TEST_TAG = "LantevexFavoriteIconTestTag"

@Composable
fun LantevexFavoriteIcon(
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    onClick: () -> Unit
) {
    val drawable = getDrawableFavoriteIcon(isChecked)
    val description = stringResource(R.string.favorite_icon_content_description)
    // Only the click action label changes with the state; the main description stays the same.
    val toggleDescription = if (isChecked) {
        stringResource(R.string.favorite_icon_checked_content_description)
    } else {
        stringResource(R.string.favorite_icon_unchecked_content_description)
    }

    RETheme {
        val modifierWithSemantics = modifier
            .size(40.dp)
            .clip(RoundedCornerShape(8.dp))
            .testTag(FAVORITE_ICON_TEST_TAG)
            .semantics {
                role = Role.Button
                contentDescription = description
                // Accessibility clicks run the same callback as a tap, and returning true reports
                // the action as handled.
                onClick(label = toggleDescription) {
                    onClick.invoke()
                    true
                }
            }

        IconToggleButton(
            modifier = modifierWithSemantics,
            onCheckedChange = { onClick() },
            checked = isChecked,
            interactionSource = remember { DisabledInteractionSource }
        ) {
            // Keyed on isChecked, so a new animation starts each time the caller flips the state.
            val transition = updateTransition(targetState = isChecked, label = "FavoriteAnimation")

            // Bounces the icon when it becomes checked
            val size by transition.animateDp(
                label = "Size",
                transitionSpec = {
                    if (false isTransitioningTo true) {
                        // Over 800 ms the size steps through 24, 32, 24, 32 and 24dp at 200 ms
                        // intervals, giving two pulses that end at rest size.
                        keyframes {
                            durationMillis = 800
                            24.dp at 0 with LinearOutSlowInEasing
                            32.dp at 200 with FastOutLinearInEasing
                            24.dp at 400 with LinearOutSlowInEasing
                            32.dp at 600 with FastOutLinearInEasing
                            24.dp at 800 with LinearOutSlowInEasing
                        }
                    } else {
                        // Every other change, including checked to unchecked, eases back to 24dp
                        // on a low-stiffness spring.
                        @Suppress("MagicNumber")
                        spring(stiffness = 50f)
                    }
                }
            ) {
                // Both states target 24dp, so the size only differs from rest while an animation
                // is running.
                24.dp
            }

            Image(
                modifier = Modifier.size(size),
                painter = painterResource(id = drawable),
                colorFilter = ColorFilter.tint(color = RETheme.colors.colorAccent),
                contentDescription = null
            )
        }
    }
}

/**
 * A checked state selects the active heart drawable; otherwise the outline drawable is used.
 */
private fun getDrawableFavoriteIcon(isChecked: Boolean) = when {
    isChecked -> R.drawable.ic_icons_bold_love_it_active
    else -> R.drawable.ic_icons_bold_love_it
}
