package com.fenlelia.lantevex.geoadvisor.ui.components

import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorMiniPropertyUiModel

// Maps a lazy list index to the key computed for the item at that index.
internal class GeoAdvisorAdsItemKey(
    private val key: (index: Int, item: GeoAdvisorMiniPropertyUiModel) -> Any,
    private val items: List<GeoAdvisorMiniPropertyUiModel>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // The index must be inside items. Keys must be unique across the list, as Compose lazy
        // lists require.
        return key(index, items[index])
    }
}
