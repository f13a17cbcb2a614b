/*
 * Draws a full-width section title that is marked as an accessibility heading, with a preview
 * rendered in the light and dark themes.
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

@Composable
fun AdjacentPropertiesHeader(
    title: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, and the full width and the 16 dp top padding are appended
    // after it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().semantics { heading() },
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = RETheme.typography.title3
        )
    }
}

@Composable
@PreviewLightDark
fun PreviewAdjacentPropertiesHeader() {
    RETheme {
        // The sample title contains an explicit line break, so the preview exercises the two-line
        // limit.
        AdjacentPropertiesHeader(
            title = "These properties are really close to the one you’re viewing.\nDefine your search to find similar properties."
        )
    }
}
