/*
 * Wraps one DetailMapViewModel so a map can be placed in the detail list.
 */
package com.zalsafen.lantevex.property.ui.model

data class DetailItemMapViewModel(
    val detailMapViewModel: DetailMapViewModel
) : DetailItemViewModel()
