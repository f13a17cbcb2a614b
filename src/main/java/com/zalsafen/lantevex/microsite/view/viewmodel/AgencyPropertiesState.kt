/*
 * Holds an immutable snapshot of all content the agency view renders: toolbar title, header,
 * about-us section, team, properties and projects.
 */
package com.zalsafen.lantevex.microsite.view.viewmodel

import com.zalsafen.lantevex.microsite.view.model.AboutUsUiModel
import com.zalsafen.lantevex.microsite.view.model.AgencyHeaderUiModel
import com.zalsafen.lantevex.microsite.view.model.AgencyProjectsPresentationModel
import com.zalsafen.lantevex.microsite.view.model.TeamUiModel
import com.zalsafen.lantevex.microsite.view.model.mapper.AgencyPropertyPresentationModel

/**
 * Every field is a val, so changes come from copy(), which builds a new state object.
 */
data class AgencyPropertiesState(
    val toolbarTitle: String,
    val agencyHeaderUiModel: AgencyHeaderUiModel,
    val aboutUsUiModel: AboutUsUiModel,
    val team: TeamUiModel,
    val agencyProperties: List<AgencyPropertyPresentationModel>,
    val agencyProjects: List<AgencyProjectsPresentationModel>
)
