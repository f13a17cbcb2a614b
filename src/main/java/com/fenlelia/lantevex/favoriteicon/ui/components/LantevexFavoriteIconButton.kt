/*
 * Draws a 40dp rounded toggle button whose drawable and accessibility state follow isChecked,
 * inside RETheme. A click is forwarded to onClick and the toggled value is ignored, so the caller
 * owns the checked state and must flip it. A transition animates the icon size: becoming checked
 * plays a double pulse over 800ms, and any other change uses a spring. The two previews keep local
 * state, flip it on each click, and start from opposite states.
 */
package com.fenlelia.lantevex.favoriteicon.ui.components

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.favorite.icon.ui.components.R
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.setDrawableSemantic
import com.fenlelia.realestate.ui.extensions.view.DisabledInteractionSource

@Composable
@Deprecated(
    message = "This method has been deprecated as it has been moved under realestate package " +
            "to be used everywhere. Left for backwards compatibility.",
    replaceWith = ReplaceWith(
        "com.fenlelia.realestate.favoritebutton.ui.components.FavoriteIconButton(\n" +
                "    onClick,\n" +
                "    isChecked,\n" +
                "    enabled = enabled\n" +
                ")",
        "com.fenlelia.realestate.favoritebutton.ui.components.FavoriteIconButton"
    )
)
fun LantevexFavoriteIconButton(
    onClick: () -> Unit,
    isChecked: Boolean,
    enabled: Boolean = true,
) {
    // The same drawable feeds both setDrawableSemantic and the painted Image, so the semantics
    // match what is drawn.
    val favoriteIcon = if (isChecked) R.drawable.ic_icons_bold_love_it_active
    else R.drawable.ic_icons_bold_love_it
    RETheme {
        val interactionSource = remember { DisabledInteractionSource }
        val buttonModifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(8.dp))
            .setDrawableSemantic(favoriteIcon)
            .semantics {
                // The checked state is given to accessibility services as hardcoded text, not a
                // string resource.
                stateDescription = if (isChecked) "Favorito selecionado"
                else "Favorito no selecionado"
            }
        // onCheckedChange drops the new Boolean and calls onClick. It is remembered on onClick, so
        // the lambda is rebuilt only when the callback changes.
        IconToggleButton(
            checked = isChecked,
            onCheckedChange = remember(onClick) { { _: Boolean -> onClick() } },
            modifier = buttonModifier,
            enabled = enabled,
            interactionSource = interactionSource
        ) {
            // animateDp's target lambda returns 24.dp for both states, so the size moves away from
            // 24dp only while the keyframes run.
            val transition = updateTransition(targetState = isChecked, label = "FavoriteAnimation")
            val size by transition.animateDp(
                transitionSpec = {
                    if (false isTransitioningTo true) {
                        keyframes {
                            // Trace: 24dp at 0ms, 32dp at 200, 24dp at 400, 32dp at 600 and 24dp
                            // at 800. That is two pulses, and it ends on its starting size.
                            durationMillis = 800

                            24.dp at 0 with LinearOutSlowInEasing   // 0 -> 200ms
                            32.dp at 200 with FastOutLinearInEasing // 200 -> 400ms

                            24.dp at 400 with LinearOutSlowInEasing // 400 -> 600ms
                            32.dp at 600 with FastOutLinearInEasing // 600 -> 800ms

                            24.dp at 800 with LinearOutSlowInEasing
                        }
                    } else {
                        spring(stiffness = 50f)
                    }
                },
                label = "Size"
            ) { 24.dp }
            // The Image has no description of its own because the button modifier already carries
            // the semantics. The theme accent tint applies to both drawables.
            Image(
                painter = painterResource(favoriteIcon),
                contentDescription = null,
                modifier = Modifier.size(size),
                colorFilter = ColorFilter.tint(RETheme.colors.colorAccent)
            )
        }
    }
}

@Composable
fun PreviewFavoriteSelectedIconButton() {
    // The preview starts checked; destructuring gives the current value and its setter.
    val (isFavoriteSelected, setFavoriteSelected) = remember { mutableStateOf(true) }
    // Keyed on the current value, so the lambda is recreated after each flip and never negates a
    // stale value.
    val updateUrgentIcon: () -> Unit = remember(setFavoriteSelected, isFavoriteSelected) {
        { setFavoriteSelected(!isFavoriteSelected) }
    }

    LantevexFavoriteIconButton(
        onClick = updateUrgentIcon,
        isChecked = isFavoriteSelected,
    )
}

@Composable
fun PreviewFavoriteUnselectedIconButton() {
    // Same as the checked preview but starting unchecked, so the first click plays the 800ms
    // pulse.
    val (isFavoriteSelected, setFavoriteSelected) = remember { mutableStateOf(false) }
    val updateUrgentIcon: () -> Unit = remember(setFavoriteSelected, isFavoriteSelected) {
        { setFavoriteSelected(!isFavoriteSelected) }
    }

    LantevexFavoriteIconButton(
        onClick = updateUrgentIcon,
        isChecked = isFavoriteSelected,
    )
}
