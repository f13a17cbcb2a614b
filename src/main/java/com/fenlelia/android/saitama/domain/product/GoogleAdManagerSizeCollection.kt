/*
 * Turns the configured sizes into Google AdSize values and sets them all on an AdManagerAdView.
 */
package com.fenlelia.android.saitama.domain.product

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView

data class GoogleAdManagerSizeCollection(
    val value: List<Size>
) {
    fun configureAdManagerAdView(adManagerAdView: AdManagerAdView) {
        val sizeList = googleAdSizes()
        adManagerAdView.setAdSizes(*sizeList.toTypedArray())
    }

    private fun googleAdSizes(): List<AdSize> {
        return value.mapNotNull {
            // "fluid" maps to AdSize.FLUID, and an entry whose toDimensionOrNull is null is
            // dropped. For example, fluid plus an unparsable entry yields only FLUID.
            if (it.value == "fluid") AdSize.FLUID else it.toDimensionOrNull()?.let { size ->
                AdSize(
                    size.width,
                    size.height
                )
            }
        }
    }
}
