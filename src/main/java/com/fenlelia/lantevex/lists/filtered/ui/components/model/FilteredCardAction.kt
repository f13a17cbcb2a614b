/*
 * Lists the three action kinds a filtered card can offer.
 */
package com.fenlelia.lantevex.lists.filtered.ui.components.model

enum class FilteredCardAction {
    SHARE,
    DELETE_FAVORITE,
    ADD_FAVORITE
}
