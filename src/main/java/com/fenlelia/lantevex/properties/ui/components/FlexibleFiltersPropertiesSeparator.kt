/*
 * Renders a panel for a filter that was not applied. It shows a heading, then a body string with
 * the filter name formatted into it, then a rounded pill that repeats the name struck through. The
 * caller supplies only the filter name. Colors and text styles are read from RETheme, which the
 * preview wraps it in.
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.parseBold

/**
 * The suppression covers the literal dp sizes used throughout the layout.
 */
@Suppress("MagicNumber")
@Composable
fun FlexibleFiltersPropertiesSeparator(
    modifier: Modifier = Modifier,
    filtersNotApplied: String
) {
    // The caller's modifier comes before the background and 16dp padding, so any size or offset it
    // sets applies to the whole colored area.
    Column(
        modifier
            .background(RETheme.colors.colorSecondaryContainer)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.orientation_separator_header),
            style = RETheme.typography.title3
        )
        Spacer(16.dp)
        // filtersNotApplied fills the body string's format argument, and the formatted result then
        // passes through parseBold before display.
        Text(
            text = stringResource(id = R.string.orientation_separator_body, filtersNotApplied).parseBold()
        )
        Spacer(16.dp)
        // The 32dp corner radius is more than half the 32dp height, so the ends render fully
        // rounded as a pill.
        Box(
            modifier = Modifier
                .height(32.dp)
                .background(
                    color = RETheme.colors.colorPrimaryDim5,
                    shape = RoundedCornerShape(32.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier.padding(
                    vertical = 6.dp,
                    horizontal = 12.dp
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // The label and the filter name are joined with a single space and drawn struck
                // through, showing the filter as not applied.
                Text(
                    text = stringResource(id = R.string.orientation_separator_body_orientation) + " " + filtersNotApplied,
                    modifier = Modifier.align(Alignment.Center),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.small.copy(textDecoration = TextDecoration.LineThrough)
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewListFilteredSeparator() {
    RETheme {
        // A sample filter name, so the preview shows the body and pill with real text.
        FlexibleFiltersPropertiesSeparator(filtersNotApplied = "Terraza")
    }
}
