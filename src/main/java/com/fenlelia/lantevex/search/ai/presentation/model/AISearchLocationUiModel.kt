/*
 * Pairs a location name with the second comma-separated part of its description.
 */
package com.fenlelia.lantevex.search.ai.presentation.model

data class AISearchLocationUiModel(
    val name: String,
    val nextLevelName: String
)
