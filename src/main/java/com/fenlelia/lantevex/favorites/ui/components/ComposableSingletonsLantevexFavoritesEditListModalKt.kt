/*
 * Keeps one shared composable, created once as an object field, that renders the delete-list
 * button label. The label text comes from a string resource and is drawn in the theme's primary
 * color with link1 typography.
 */
package com.fenlelia.lantevex.favorites.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlelia.realestate.theme.RETheme

@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$LantevexFavoritesEditListModalKt` {
    /**
     * The RowScope receiver means this lambda can only run inside a row content slot, which
     * matches Row-based button content.
     */
    internal val `lambda$-1922789172`: @Composable RowScope.() -> Unit = {
        val value = stringResource(R.string.favorites_lists_delete_list_button)
        val link1 = RETheme.typography.link1
        Text(
            text = value,
            color = RETheme.colors.colorPrimary,
            style = link1,
        )
    }
}
