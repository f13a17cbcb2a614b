/*
 * Holds the screen's condition as exactly one of three sealed cases: a loaded screen, a pending
 * registration-consent step, or a warning with no data.
 */
package com.zalsafen.lantevex.home.view.viewmodel

import com.fenlelia.lantevex.home.ui.components.model.GeoAdvisorSectionUiModel
import com.zalsafen.lantevex.home.view.model.MiniPropertiesSectionUiModel
import com.zalsafen.lantevex.home.view.ui.components.LantevexLifeUiModel

sealed class HomeState {

    data class Loaded(
        val showLoginBenefits: Boolean,
        val latestSearchSection: MiniPropertiesSectionUiModel?,
        val suggestionsSection: MiniPropertiesSectionUiModel?,
        val lantevexLifeSection: LantevexLifeUiModel?,
        val geoAdvisorSection: GeoAdvisorSectionUiModel?,
    ) : HomeState()

    data class ShowAcceptRegistrationConsents(
        val uid: String,
        val regToken: String,
        val providerName: String,
        val newUser: Boolean,
    ) : HomeState()

    /**
     * As a data object it has a single instance, with equality and toString based on its name.
     */
    data object ShowFacebookEmailWarning : HomeState()

}
