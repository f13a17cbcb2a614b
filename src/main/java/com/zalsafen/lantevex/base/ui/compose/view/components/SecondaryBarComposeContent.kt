/*
 * Draws a full-width bar of buttons built from a list of item descriptions, followed by a one-dp
 * outline rule across the bottom. Each item becomes an equally weighted flat bar button, and a
 * short vertical divider separates neighbouring buttons. Each item's badge text passes through
 * toBadgeNotification first, so a count of "0" shows no badge at all.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

@Composable
fun SecondaryBarComposeContent(
    items: List<SecondaryBarItem>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // IntrinsicSize.Min makes the row measure at the smallest intrinsic height of its
        // children.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            items.forEachIndexed { index, item ->
                SecondaryBarItem(
                    icon = item.icon,
                    text = item.text,
                    filterBadge = item.filterBadge?.toBadgeNotification(),
                    enabled = item.isEnabled,
                    onClick = item.onClick
                )

                // Dividers go only between items. With three items, indices 0 and 1 get one and
                // index 2 does not, so n items give n-1 dividers and an empty list gives none.
                if (index != items.size - 1) {
                    VerticalDivider(
                        modifier = Modifier.width(1.dp).height(16.dp),
                        color = RETheme.colors.colorOutline
                    )
                }
            }
        }
        HorizontalDivider(thickness = 1.dp, color = RETheme.colors.colorOutline)
    }
}

/**
 * The RowScope receiver is what allows weight(1f), which gives every item an equal share of the
 * row width. With four items, each button gets a quarter of the width.
 */
@Composable
fun RowScope.SecondaryBarItem(
    @DrawableRes icon: Int,
    @StringRes text: Int,
    filterBadge: String?,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val buttonModifier = Modifier
        .height(56.dp)
        .weight(1f)
    // The arguments are positional, so their order must match the parameters of
    // CompactFlatForBarButton. The label is resolved from the string resource id first.
    LantevexButtons.CompactFlatForBarButton(
        onClick,
        buttonModifier,
        enabled,
        icon,
        stringResource(text),
        filterBadge
    )
}

/**
 * Only the exact string "0" becomes null. Any other value, such as "00" or "3", is passed on
 * unchanged.
 */
private fun String.toBadgeNotification(): String? = when (this) {
    "0" -> null
    else -> this
}
