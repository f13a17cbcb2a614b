/*
 * Defines reusable composable lambdas for the favorites list screens: placeholder slots that
 * render nothing, two 24dp icons tinted with the theme's primary colour, and a loading indicator.
 */
package com.zalsafen.lantevex.favorites.ui.list.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R

// Empty slot content; its argument type can never be instantiated
internal val FavoriteAssignationEmptyContent: @Composable (Nothing) -> Unit = {}

/**
 * Same no-op shape as the slot above.
 */
internal val FavoriteNewAssignationEmptyContent: @Composable (Nothing) -> Unit = {}

internal val FavoritesListDetailEmptyContent: @Composable (Nothing) -> Unit = {}

/**
 * contentDescription is null, so accessibility services treat the share icon as decorative.
 */
internal val FavoritesListDetailShareIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_share_android),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        colorFilter = ColorFilter.tint(RETheme.colors.colorPrimary)
    )
}

/**
 * Matches the share icon's size and tint, differing only in the pencil drawable.
 */
internal val FavoritesListDetailEditIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_icon_pencil_uikit_active),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        colorFilter = ColorFilter.tint(RETheme.colors.colorPrimary)
    )
}

/**
 * Wraps LantevexLoading with its default arguments.
 */
internal val FavoritesListsLoading: @Composable () -> Unit = {
    LantevexLoading()
}
