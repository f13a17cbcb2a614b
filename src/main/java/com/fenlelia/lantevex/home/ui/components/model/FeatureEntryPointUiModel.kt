/*
 * Immutable value that pairs an integer image reference with a title string.
 */
package com.fenlelia.lantevex.home.ui.components.model

data class FeatureEntryPointUiModel(val image: Int, val title: String)
