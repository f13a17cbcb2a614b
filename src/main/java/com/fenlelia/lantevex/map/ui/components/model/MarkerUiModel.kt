/*
 * Describes how a map marker should look as a closed set of states: a small dot, an icon pin, or a
 * text label. Pin states carry a fixed drawable resource id, and label states carry their text.
 */
package com.fenlelia.lantevex.map.ui.components.model

import com.fenlelia.lantevex.map.ui.components.R

sealed class MarkerUiModel {
    /**
     * The icon defaults to the minipoi drawable but can be replaced per instance, unlike Poi
     * subtypes, whose icon each type fixes.
     */
    data class MiniPoi(val icon: Int = R.drawable.minipoi) : MarkerUiModel()

    sealed class Poi(val icon: Int) : MarkerUiModel() {
        data object Normal : Poi(R.drawable.tear)
        data object Favorite : Poi(R.drawable.favorite)
        data object NewConstruction : Poi(R.drawable.new_construction)
        /**
         * Badge variants reuse their base state's drawable, so favorite status and the badge text
         * must be read from the type, not the icon.
         */
        data class NewConstructionBadge(
            val badgeContent: String
        ) : Poi(R.drawable.new_construction)

        data class NewConstructionBadgeFavorite(
            val badgeContent: String
        ) : Poi(R.drawable.new_construction)

        data object Active : Poi(R.drawable.selected)
        data class ActiveNewConstructionBadge(
            val badgeContent: String
        ) : Poi(R.drawable.selected)

        data class ActiveNewConstructionBadgeFavorite(
            val badgeContent: String
        ) : Poi(R.drawable.selected)

        data object Visited : Poi(R.drawable.visited)
    }

    sealed class Label(open val text: String) : MarkerUiModel() {
        /**
         * Each subtype redeclares text in its own constructor, so the generated equals, hashCode
         * and copy include it.
         */
        data class Normal(override val text: String) : Label(text)
        data class Favorite(override val text: String) : Label(text)
        data class NewConstruction(override val text: String) : Label(text)
        data class FavoriteNewConstruction(override val text: String) : Label(text)
        data class Active(override val text: String) : Label(text)
        data class FavoriteActive(override val text: String) : Label(text)
        data class Visited(override val text: String) : Label(text)
        data class FavoriteVisited(override val text: String) : Label(text)
    }
}
