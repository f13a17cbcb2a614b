/*
 * Renders a dismissible banner card whose visibility lives in a MutableState owned by the caller.
 * LantevexBanner animates the card in and out and arranges an optional icon, the content slots and
 * a close button inside it. CloseButton writes false into that same state before it calls onClose,
 * so the banner hides itself without the caller doing anything. BannerType supplies the card's
 * shape, background colour and close-icon tint, and the two corner shapes at the end round only
 * one edge each.
 */
package com.fenlelia.lantevex.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

/**
 * Picks one of two layouts. With leadingContent, a header row holds the icon, leadingContent and
 * the close button, and content runs full width beneath it. Without it, a single row holds the
 * icon, a content column and the close button. Either way, trailingContent ends the card in an
 * end-aligned row.
 */
@Composable
fun LantevexBanner(
    modifier: Modifier = Modifier,
    visible: MutableState<Boolean>,
    bannerType: BannerType,
    @DrawableRes iconRes: Int? = null,
    leadingContent: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
    trailingContent: @Composable (RowScope.() -> Unit) = {},
    onClose: () -> Unit = { }
) {
    RETheme {
        // Reading visible.value here makes the banner recompose whenever the state changes.
        // Showing slides the card in, and hiding fades it out before it leaves composition.
        AnimatedVisibility(
            visible = visible.value,
            enter = slideInVertically(),
            exit = fadeOut()
        ) {
            Card(
                modifier = modifier.fillMaxWidth(),
                shape = bannerType.shape,
                colors = CardDefaults.cardColors(
                    containerColor = bannerType.backgroundColor,
                ),
            ) {
                Column(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (leadingContent != null) {
                        Row(
                            modifier = Modifier.padding(bottom = 8.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            if (iconRes != null) {
                                Image(
                                    painter = painterResource(iconRes),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .width(50.dp)
                                )
                            }
                            leadingContent()
                            // The weighted spacer takes up the leftover width, so the close button
                            // sits at the trailing edge even when leadingContent is narrow.
                            Spacer(Modifier.weight(1f))
                            CloseButton(visible, onClose, bannerType)
                        }
                        content()
                    } else {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            if (iconRes != null) {
                                Image(
                                    painter = painterResource(iconRes),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .width(50.dp)
                                )
                            }
                            // The weight(1f) gives this column all the width between the icon and
                            // the close button. That keeps the button at the trailing edge however
                            // short or long the content is.
                            Column(
                                modifier = Modifier
                                    .padding(start = 16.dp)
                                    .weight(1f),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start
                            ) {
                                content()
                            }
                            CloseButton(visible, onClose, bannerType)
                        }
                    }
                    // This row is composed even when trailingContent is the empty default. The
                    // outer Column pads only start, top and end, so this row's 8dp bottom padding
                    // is the card's only bottom spacing.
                    Row(
                        modifier = Modifier
                            .padding(top = 12.dp, bottom = 8.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        trailingContent()
                    }
                }
            }
        }
    }
}

@Composable
private fun CloseButton(
    visible: MutableState<Boolean>,
    onClose: () -> Unit,
    bannerType: BannerType,
) {
    Box(
        modifier = Modifier.padding(start = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The remember key is visible and onClose, so the same click lambda is reused across
        // recompositions and rebuilt only when one of them changes. The state is set to false
        // first, so onClose already sees the banner as hidden.
        val onClick = remember(visible, onClose) {
            {
                visible.value = false
                onClose()
            }
        }
        // The 16dp size matches the button's touch area to the icon's size.
        IconButton(
            onClick = onClick,
            modifier = Modifier.size(16.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_cross),
                contentDescription = null,
                tint = bannerType.contentColor,
            )
        }
    }
}

/**
 * Square top corners and 16dp rounded bottom corners; bottomShape below is the mirror image, with
 * rounded top corners and square bottom ones.
 */
internal val topShape = RoundedCornerShape(
    topStart = 0.dp,
    topEnd = 0.dp,
    bottomStart = 16.dp,
    bottomEnd = 16.dp
)
internal val bottomShape = RoundedCornerShape(
    topStart = 16.dp,
    topEnd = 16.dp,
    bottomStart = 0.dp,
    bottomEnd = 0.dp
)
