/*
 * Immutable bundle of one agency's property entries, a selected index, the agency data and toolbar
 * info, grouped as a single value.
 */
package com.zalsafen.lantevex.microsite.view.model

import com.zalsafen.lantevex.propertyCard.view.model.AgencyViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.toolbar.view.model.ToolbarInfoViewModel

data class AgencyPropertiesViewModel(
    val properties: List<PropertyEntryViewModel>,
    val indexSelected: Int,
    val agency: AgencyViewModel,
    val toolbar: ToolbarInfoViewModel
)
