/*
 * The three public buttons each delegate to one private icon button and differ only in their
 * drawable. A change to size, tint or click handling in the private function therefore applies to
 * all three.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

/**
 * The call, favourite and share buttons of a card's contact bar and actions row.
 */
@Composable
fun LantevexCallButton(onClick: () -> Unit) =
    LantevexCardIconButton(R.drawable.ic_icons_bold_phone_small, onClick)

/**
 * The heart icon is the same whatever the favourite state; the button holds no state of its own.
 */
@Composable
fun LantevexFavoriteButton(onClick: () -> Unit) =
    LantevexCardIconButton(R.drawable.ic_icons_bold_love_it, onClick)

@Composable
fun LantevexShareButton(onClick: () -> Unit) =
    LantevexCardIconButton(R.drawable.ic_share_android, onClick)

/**
 * Wraps the drawable in a Material 3 IconButton; onClick is passed straight through.
 */
@Composable
private fun LantevexCardIconButton(@DrawableRes icon: Int, onClick: () -> Unit) {
    // The size is fixed at 40 dp for every card button, whatever modifier a caller might want.
    IconButton(onClick = onClick, modifier = Modifier.size(40.dp)) {
        // There is no content description, so accessibility services get no label from the icon.
        // The tint comes from the theme, so it follows light and dark mode.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = RETheme.colors.colorOnBackground
        )
    }
}
