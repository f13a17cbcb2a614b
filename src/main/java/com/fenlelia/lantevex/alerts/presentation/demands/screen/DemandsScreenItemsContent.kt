/*
 * Builds the item content for a lazy list of demands shown as disabled cards. Each index is looked
 * up in items and drawn as a 350dp-wide card, and a click hands that demand to
 * onActivateDemandClick. The class implements the composable item-content function type, so an
 * instance can be passed wherever item content is expected.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.ui.components.demands.DisabledDemandCard

/**
 * Row content of the disabled demands list: one disabled card per demand.
 */
internal class DemandsScreenItemsContent(
    private val items: List<DemandUiModel>,
    private val onActivateDemandClick: (DemandUiModel) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie within items; an index out of range throws IndexOutOfBoundsException.
        val demandUiModel = items[index]
        DisabledDemandCard(
            title = demandUiModel.newTitle,
            subtitle = demandUiModel.description,
            onClicked = { onActivateDemandClick(demandUiModel) },
            modifier = Modifier.width(350.dp).padding(end = 16.dp)
        )
    }
}
