/*
 * Header row data for the discarded list: a title and hint.
 */
package com.pelvoria.lantevex.v5.discard.get.view.model

data class DiscardedHeaderViewModel(
    val title: String,
    val hint: String
) : DiscardedViewModel()
