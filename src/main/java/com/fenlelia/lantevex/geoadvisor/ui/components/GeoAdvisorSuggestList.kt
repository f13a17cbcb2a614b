/*
 * Shows place suggestions as a lazily built vertical list in which each row is a clickable card
 * with the suggestion text on one line and, below it, a map-pin icon beside the location level.
 * Tapping a row hands that row's model back through the list's callback, and dividers appear only
 * between rows.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.geoadvisor.R
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorSuggestUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * GeoAdvisorSuggestList component.
 *
 * Renders a list of [GeoAdvisorSuggestUiModel] items, separated by dividers.
 *
 * @param suggestions List of suggestions to render.
 * @param onItemClick Callback for item selection.
 */
@Composable
fun GeoAdvisorSuggestList(
    suggestions: List<GeoAdvisorSuggestUiModel>,
    onItemClick: (GeoAdvisorSuggestUiModel) -> Unit,
) {
    LazyColumn {
        itemsIndexed(
            items = suggestions,
        ) { index, model ->
            Column {
                // The lambda captures this row's model, so the item only reports a click and the
                // list supplies which suggestion was chosen.
                GeoAdvisorSuggestItem(
                    model = model,
                    onClick = { onItemClick(model) },
                )

                // A divider follows every row except the last; with 3 suggestions lastIndex is 2,
                // so dividers follow indexes 0 and 1 only.
                if (index != suggestions.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        color = RETheme.colors.colorOutline,
                    )
                }
            }
        }
    }
}

/**
 * Draws one suggestion row; being internal, it can be reused within this module without the list
 * around it.
 */
@Composable
internal fun GeoAdvisorSuggestItem(
    model: GeoAdvisorSuggestUiModel,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(8.dp)
    // Passing onClick makes the whole surface clickable, the transparent color lets the parent
    // background show through, and the rounded shape bounds the surface.
    Surface(
        onClick = onClick,
        shape = shape,
        color = Color.Transparent,
    ) {
        Column(
            modifier = Modifier.padding(vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Text longer than one line is cut off, with no ellipsis, because no overflow mode is
            // set.
            Text(
                text = model.text,
                modifier = Modifier
                    .fillMaxWidth(),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body,
                maxLines = 1,
            )

            Spacer(modifier = Modifier.height(2.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon's description is the same fixed string for every row, whatever the
                // model holds.
                Icon(
                    painter = painterResource(R.drawable.ic_map_pin),
                    contentDescription = "Location",
                    modifier = Modifier.size(16.dp),
                )

                Spacer(modifier = Modifier.width(8.dp))

                // No line limit is set here, so a long location level can wrap onto more lines.
                Text(
                    text = model.locationLevel,
                    color = RETheme.colors.colorOnSurfaceDim2,
                    style = RETheme.typography.smallExtra,
                )
            }
        }
    }
}
