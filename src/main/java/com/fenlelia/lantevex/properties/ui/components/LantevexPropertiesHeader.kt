/*
 * Builds a properties header as a vertical column: a top gap, a title marked as a heading, a
 * dimmer subtitle, a larger gap, then caller-supplied content followed by trailing content. The
 * column puts 4dp between children, so each spacer's height adds to that gap.
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

/**
 * Tests use this tag to find the title Text.
 */
const val PROPERTIES_HEADER_TITLE_TEST_TAG = "properties_header_title"

@Composable
fun LantevexPropertiesHeader(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    trailingContent: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // This 4dp spacer plus the 4dp column gap place the title 8dp below the top of the column.
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            modifier = Modifier
                .semantics { heading() }
                .testTag(PROPERTIES_HEADER_TITLE_TEST_TAG),
            text = title,
            style = RETheme.typography.title2,
            color = RETheme.colors.colorOnSurface,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            text = subtitle,
            style = RETheme.typography.small,
            color = RETheme.colors.colorOnSurfaceDim1,
        )
        // The 8dp spacer with a 4dp gap on each side gives 16dp between the subtitle and the next
        // child.
        Spacer(modifier = Modifier.height(8.dp))
        // The content slot is drawn before the trailing slot, and both draw nothing by default.
        content()
        trailingContent()
    }
}
