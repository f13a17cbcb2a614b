/*
 * Converts filter search types into location UI models by splitting each description on commas.
 */
package com.fenlelia.lantevex.search.ai.presentation.model.mapper

import com.fenlelia.lantevex.search.ai.presentation.model.AISearchLocationUiModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType

class FilterSearchTypeLocationUiModelMapper {

    fun map(searchTypes: List<FilterSearchType>): List<AISearchLocationUiModel> {
        return searchTypes
            .mapNotNull { it.toDescription() }
            .map { description ->
                val split = description.split(",")
                // The split always has at least one element, so this index is always present.
                val name = split[0].trim()
                // For example, "Centro, Madrid, Spain" gives name "Centro" and "Madrid"; any parts
                // after that are ignored, and a description with no comma gives an empty string.
                val nextLevelName = split.getOrNull(1)?.trim().orEmpty()
                AISearchLocationUiModel(
                    name = name,
                    nextLevelName = nextLevelName
                )
            }
    }
}
