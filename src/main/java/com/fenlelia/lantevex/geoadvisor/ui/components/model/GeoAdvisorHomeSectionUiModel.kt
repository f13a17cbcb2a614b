/*
 * Holds the titles, description and a list of Int icon values for one home section.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

data class GeoAdvisorHomeSectionUiModel(
    val sectionTitle: String,
    val mainTitle: String,
    val description: String,
    val sectionIcons: List<Int>
)
