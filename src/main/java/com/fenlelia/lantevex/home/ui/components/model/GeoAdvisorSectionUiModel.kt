/*
 * Models a section that is either still loading or loaded. Both variants expose a title, and only
 * the loaded variant carries the location, rating, city and image text.
 */
package com.fenlelia.lantevex.home.ui.components.model

sealed class GeoAdvisorSectionUiModel {
    /**
     * Both variants declare this, so callers can read the title before checking which variant they
     * have.
     */
    abstract val title: String

    data class Loading(
        override val title: String
    ) : GeoAdvisorSectionUiModel()

    data class GeoAdvisorHomeModuleUiModel(
        override val title: String,
        val combinedLocations: String,
        val neighborhood: String,
        val rating: String,
        val city: String,
        val imageUrl: String
    ) : GeoAdvisorSectionUiModel()
}
