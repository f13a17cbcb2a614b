package com.fenlelia.lantevex.map.ui.components

import androidx.compose.runtime.Composable

/**
 * The lambda is built once in this object and shared by every use.
 */
internal object ComposableSingletonsLantevexMapMarkerTearWithBadgeKt {

    // Sample tear marker with a "9+" badge over the new construction icon
    @JvmStatic
    val lambda: @Composable () -> Unit = {
        LantevexMapMarkerTearWithBadge(
            "9+",
            BadgeType.Normal,
            R.drawable.new_construction,
        )
    }
}
