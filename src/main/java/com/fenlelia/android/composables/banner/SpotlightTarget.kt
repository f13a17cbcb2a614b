package com.fenlelia.android.composables.banner

/** One place that [BannerSpotlight] leaves undimmed: a rounded rectangle or a circle at [offset]. */
data class SpotlightTarget(
    val id: Int,
    val drawType: DrawType,
    val offset: SpotlightOffset,
    val radius: Float,
)

/** A point of the window, in pixels. */
data class SpotlightOffset(val x: Float, val y: Float) {
    constructor(x: Int, y: Int) : this(x.toFloat(), y.toFloat())
}
