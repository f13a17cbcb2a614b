/*
 * Holds the list of product labels attached to a property.
 */
package com.zalsafen.lantevex.propertyCard.view.model

data class ProductsViewModel(
    val labels: List<Label>
) {
    companion object;

    /**
     * Only MatchType carries text; the other labels are stateless singletons.
     */
    sealed class Label {
        object Development : Label()
        data class MatchType(val text: String) : Label()
        object Novelty : Label()
        object OnlineGuidedTour : Label()
        object Opportunity : Label()
        object Top : Label()
    }
}
