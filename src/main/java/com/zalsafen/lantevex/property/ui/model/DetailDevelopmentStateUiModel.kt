/*
 * A detail list item that pairs a development state with a completion date string.
 */
package com.zalsafen.lantevex.property.ui.model

import com.zalsafen.lantevex.property.view.model.PropertyDevelopmentState

data class DetailDevelopmentStateUiModel(
    val developmentState: PropertyDevelopmentState,
    val completionDate: String
) : DetailItemViewModel()
