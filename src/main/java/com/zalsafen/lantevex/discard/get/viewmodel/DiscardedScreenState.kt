/*
 * Screen state for the discarded list. By default it has no items, is not loading and is logged
 * in.
 */
package com.zalsafen.lantevex.discard.get.viewmodel

import com.zalsafen.lantevex.discard.get.view.model.DiscardedViewModel

internal data class DiscardedScreenState(
    val items: List<DiscardedViewModel> = emptyList(),
    val isLoading: Boolean = false,
    val isLogged: Boolean = true
)
