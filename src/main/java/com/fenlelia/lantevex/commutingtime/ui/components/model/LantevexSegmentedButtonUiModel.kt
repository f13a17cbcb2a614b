/*
 * Immutable UI state that pairs a selected segment's index with its generic value.
 */
package com.fenlelia.lantevex.commutingtime.ui.components.model

data class LantevexSegmentedButtonUiModel<T>(
    val indexSelected: Int,
    val valueSelected: T,
)
