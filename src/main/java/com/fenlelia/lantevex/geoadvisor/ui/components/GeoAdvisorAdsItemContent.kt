/*
 * Renders the mini property at the given index as one entry of a lazy list. Each entry is a
 * rounded, clickable card followed by a 16dp spacer, and the first entry also gets a 16dp leading
 * spacer, so the outer margins match the gaps between cards. Card taps send the item's key to
 * onPropertyClick, while action taps go to onPropertyActionClick through
 * GeoAdvisorMiniPropertyItem.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorMiniPropertyUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

internal class GeoAdvisorAdsItemContent(
    private val items: List<GeoAdvisorMiniPropertyUiModel>,
    private val onPropertyClick: (PropertyKeyPresentationModel) -> Unit,
    private val onPropertyActionClick: (PropertyKeyPresentationModel) -> Unit,
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie within items, or this throws, so the lazy list's item count must
        // equal items.size.
        val item = items[index]
        Row {
            // Leading margin only before the first item
            if (index == 0) {
                Spacer(16.dp)
            }
            // Clipping comes before clickable, so the touch feedback stays inside the rounded
            // corners.
            GeoAdvisorMiniPropertyItem(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .clickable(
                        onClick = { onPropertyClick(item.key) },
                    ),
                model = item,
                onPropertyActionClick = onPropertyActionClick,
            )
            Spacer(16.dp)
        }
    }
}
