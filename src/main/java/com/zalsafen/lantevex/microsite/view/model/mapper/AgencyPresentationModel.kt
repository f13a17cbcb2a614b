/*
 * Holds the agency screen state: the mapped property list, the selected index, optional agency
 * info and the toolbar data.
 */
package com.zalsafen.lantevex.microsite.view.model.mapper

import com.zalsafen.lantevex.propertyCard.view.model.AgencyInfoPresentationModel
import com.zalsafen.lantevex.toolbar.view.model.ToolbarInfoViewModel

data class AgencyPresentationModel(
    val agencyProperties: List<AgencyPropertyPresentationModel>,
    val indexSelected: Int,
    val agencyInfo: AgencyInfoPresentationModel?,
    val toolbar: ToolbarInfoViewModel
)
