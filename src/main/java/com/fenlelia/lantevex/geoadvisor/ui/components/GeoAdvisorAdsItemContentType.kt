package com.fenlelia.lantevex.geoadvisor.ui.components

import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorMiniPropertyUiModel

// All items share the default (null) content type.
internal class GeoAdvisorAdsItemContentType(
    private val items: List<GeoAdvisorMiniPropertyUiModel>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reading items still throws on an out-of-range index instead of quietly returning null.
        return items[index].let { null }
    }
}
