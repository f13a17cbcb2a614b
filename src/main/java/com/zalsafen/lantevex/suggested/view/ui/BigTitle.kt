package com.zalsafen.lantevex.suggested.view.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlelia.realestate.theme.RETheme

/**
 * The screen's section title, in the theme's largest title style.
 */
@Composable
internal fun BigTitle(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title,
        modifier = modifier,
        style = RETheme.typography.title1,
        color = RETheme.colors.colorOnBackground
    )
}
