/*
 * Immutable UI state that pairs an agency's property entries and the index of the selected entry
 * with agency and toolbar data.
 */
package com.zalsafen.lantevex.microsite.view.model

import com.zalsafen.lantevex.propertyCard.view.model.AgencyUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.toolbar.view.model.ToolbarInfoViewModel

data class AgencyPropertiesUiModel(
    val properties: List<PropertyEntryViewModel>,
    val indexSelected: Int,
    val agency: AgencyUiModel,
    val toolbar: ToolbarInfoViewModel
)
