/*
 * Wraps a list of icon-and-text rows as one detail list entry.
 */
package com.zalsafen.lantevex.property.ui.model

data class DetailItemPropertyInfoPresentationModel(
    val items: List<DetailItemPropertyInfoUiModel>
) : DetailItemViewModel()
