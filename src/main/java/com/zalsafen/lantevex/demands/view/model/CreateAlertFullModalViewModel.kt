/*
 * Holds the text of a full alert modal; only highlightedText may be null.
 */
package com.zalsafen.lantevex.demands.view.model

data class CreateAlertFullModalViewModel(
    val title: String,
    val description: String,
    val highlightedText: String?,
    val primaryButtonText: String,
    val secondaryButtonText: String
)
