/*
 * Produces the one-line description shown for the current search: text and place searches show
 * their own trimmed text, while area searches and the default location use localized strings from
 * the StringProvider.
 */
package com.zalsafen.lantevex.filter.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.view.R

/**
 * Maps [FilterSearchType] to its view description.
 */
class FilterSearchTypeDescriptionDomainViewMapper(
    private val stringProvider: StringProvider) {

    fun map(searchType: FilterSearchType): String {
        return mapDescription(searchType)
    }

    private fun mapDescription(searchType: FilterSearchType) : String {
        // The when is exhaustive over FilterSearchType, so a new subtype must be given a
        // description here. BoundingBox, Polygonal and CommutingTime share one resource string,
        // and Empty yields an empty string without reading resources.
        return when(searchType) {
            FilterSearchType.Empty -> ""
            is FilterSearchType.Text -> searchType.suggestText.trim()
            is FilterSearchType.Poi -> searchType.description.trim()
            is FilterSearchType.BoundingBox,
            is FilterSearchType.Polygonal,
            is FilterSearchType.CommutingTime -> stringProvider.getString(R.string.filter_search_boundingbox_text)
            is FilterSearchType.Locations.DefaultSpain -> stringProvider.getString(R.string.filter_default_location_spain)
            is FilterSearchType.Locations.WithDescription -> searchType.description.trim()
            is FilterSearchType.ZipCode -> searchType.description.trim()
        }
    }
}
