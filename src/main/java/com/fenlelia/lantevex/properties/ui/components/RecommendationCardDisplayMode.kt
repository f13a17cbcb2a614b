/*
 * Names the two layouts that a recommendation card can use.
 */
package com.fenlelia.lantevex.properties.ui.components

enum class RecommendationCardDisplayMode {
    FullWidth,
    HorizontalCarousel,
}
