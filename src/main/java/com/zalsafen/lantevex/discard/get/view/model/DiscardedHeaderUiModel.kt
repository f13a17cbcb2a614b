/*
 * Header entry among DiscardedViewModel subtypes, carrying a title and hint text.
 */
package com.zalsafen.lantevex.discard.get.view.model

data class DiscardedHeaderUiModel(
    val title: String,
    val hint: String
) : DiscardedViewModel()
