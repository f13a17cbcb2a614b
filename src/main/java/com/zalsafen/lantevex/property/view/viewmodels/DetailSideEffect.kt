/*
 * One-off detail events: scrolling to the promotion details, or showing an index within a total
 * count.
 */
package com.zalsafen.lantevex.property.view.viewmodels

public sealed class DetailSideEffect {
    public data object ScrollToPromotionDetails : DetailSideEffect()
    public data class ShowListPosition(
        public val index: Int,
        public val total: Int,
    ) : DetailSideEffect()
}
