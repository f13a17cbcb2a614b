/*
 * Header variant of DiscardedViewModel that holds only a display title and hint text.
 */
package com.zalsafen.lantevex.discard.get.view.model

data class DiscardedHeaderViewModel(
    val title: String,
    val hint: String,
) : DiscardedViewModel()
