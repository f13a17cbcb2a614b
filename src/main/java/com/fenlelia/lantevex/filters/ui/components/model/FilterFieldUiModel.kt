/*
 * Sealed base that gives every filter field an id and a label, so a when over its subtypes can be
 * exhaustive.
 */
package com.fenlelia.lantevex.filters.ui.components.model

sealed class FilterFieldUiModel(
    open val id: String,
    open val label: String,
)
