/*
 * Draws a titled card for grouping filter fields: a surface with 4 dp rounded corners in the
 * theme's surface color wraps a padded column, whose first child is the title and whose later
 * children come from the caller's content lambda. A preview shows one sample text inside the
 * preview theme.
 */
package com.fenlelia.lantevex.filters.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldItemUiModel
import com.fenlelia.realestate.theme.RETheme

@Composable
internal fun FilterFieldSetLayout(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        color = RETheme.colors.colorSurface
    ) {
        // The card's width follows the caller's modifier, and this column fills it. spacedBy puts
        // 16 dp between neighboring children only, not before the title or after the last item.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = title,
                style = RETheme.typography.title3
            )

            // Whatever this lambda emits becomes more column children, so they stack under the
            // title with the same 16 dp gaps.
            content()
        }
    }
}

@Preview
@Composable
private fun FilterFieldSetLayoutPreview() {
    LantevexThemePreview {
        Column {
            FilterFieldSetLayout("Text Field") {
                Text("This is a sample of content")
            }
        }
    }
}
