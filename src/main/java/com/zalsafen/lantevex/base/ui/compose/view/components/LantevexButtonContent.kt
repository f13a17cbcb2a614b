/*
 * Fills a button row with an optional icon followed by a single line of text. When icon is null,
 * neither the icon nor its 8dp spacer is drawn, so the text starts the row.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private class LantevexButtonContent(
    @DrawableRes private val icon: Int?,
    private val iconSize: Dp,
    private val text: Buttons.Text
) {
    /**
     * Declared as a RowScope extension, so it can only be invoked inside a Row-based content
     * lambda.
     */
    @Composable
    operator fun RowScope.invoke() {
        icon?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(iconSize)
            )

            Spacer(modifier = Modifier.size(8.dp))
        }

        // Long text is cut to one line ending in an ellipsis; both the string and its style come
        // from the Buttons.Text value.
        Text(
            text = text.text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = text.style
        )
    }
}
