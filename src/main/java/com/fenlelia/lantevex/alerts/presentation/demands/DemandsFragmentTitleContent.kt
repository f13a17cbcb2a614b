/*
 * Draws the fragment's titleText as one Text in the theme's on-surface colour and title1 style,
 * reading the text whenever it composes.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.fenlelia.realestate.theme.RETheme

internal class DemandsFragmentTitleContent(private val fragment: DemandsFragment) {
    @Composable
    operator fun invoke() {
        Text(
            text = fragment.titleText,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.title1
        )
    }
}
