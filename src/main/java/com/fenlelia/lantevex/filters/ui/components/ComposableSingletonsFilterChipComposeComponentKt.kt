/*
 * Lays out filter header buttons and an AI search button, each in a top-start Column, and pairs
 * each layout with a second lambda that passes it to RETheme as content.
 */
package com.fenlelia.lantevex.filters.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.R

/**
 * Each property is an internal read-only composable lambda created once when the object
 * initialises, so every read returns the same instance.
 */
object `ComposableSingletons$FilterChipComposeComponentKt` {
    internal val `lambda$645165454`: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Both header buttons share the label and icon and ignore clicks. Only the second
            // passes count = 3, so the pair sets the default count beside an explicit one, 8 dp
            // apart.
            FilterHeaderButton("Filtros", R.drawable.ic_icons_bold_filters, {})
            Spacer(8.dp)
            FilterHeaderButton("Filtros", R.drawable.ic_icons_bold_filters, {}, count = 3)
        }
    }
    internal val `lambda$-1023856840`: @Composable () -> Unit = {
        RETheme(
            content = `lambda$645165454`
        )
    }

    internal val `lambda$1264133265`: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            FilterAISearchButton(
                onClick = {},
            )
        }
    }
    internal val `lambda$-643489861`: @Composable () -> Unit = {
        RETheme(
            content = `lambda$1264133265`
        )
    }
}
