/*
 * Holds one reusable composable lambda that draws the suggest screen's search icon at 20 dp, with
 * no content description, tinted with the theme's on-surface colour.
 */
package com.zalsafen.lantevex.suggest.view

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.suggest.R

/**
 * Being an object, its lambda is created once and shared by every caller instead of being rebuilt
 * on each composition.
 */
object ComposableSingletonsSuggestActivity {
    // Search icon shown in the suggest screen.
    internal val searchIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_icons_bold_search_small), null, Modifier.size(20.dp),
            tint = RETheme.colors.colorOnSurface
        )
    }
}
