/*
 * Content for NoResultsComposeComponent; an empty subtitle or description, or a null
 * secondaryButtonText, hides that part.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

@Suppress("LongParameterList")
data class NoResultsUiModel(
    val illustration: Int,
    val title: String,
    val subtitle: String,
    val description: List<String>,
    val primaryButtonText: String,
    val primaryButtonIcon: Int?,
    val secondaryButtonText: String?
)
