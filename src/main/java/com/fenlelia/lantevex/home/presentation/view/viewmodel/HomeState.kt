/*
 * Models every state the home screen can show as a sealed set, so a when over HomeState can be
 * exhaustive: loaded content, a registration consent prompt, or a warning.
 */
package com.fenlelia.lantevex.home.presentation.view.viewmodel

import com.fenlelia.lantevex.home.presentation.view.ui.components.LantevexLifeUiModel
import com.fenlelia.lantevex.home.ui.components.model.GeoAdvisorSectionUiModel
import com.zalsafen.lantevex.home.view.model.MiniPropertiesSectionUiModel

sealed class HomeState {
    /**
     * All sections are nullable; onResumeBody first fills the search, suggestions and geo advisor
     * sections with mapSkeleton results.
     */
    data class Loaded(
        val showLoginBenefits: Boolean,
        val latestSearchSection: MiniPropertiesSectionUiModel?,
        val suggestionsSection: MiniPropertiesSectionUiModel?,
        val lantevexLifeSection: LantevexLifeUiModel?,
        val geoAdvisorSection: GeoAdvisorSectionUiModel?
    ) : HomeState()

    /**
     * Carries the identifiers and provider needed to ask the user to accept registration consents.
     */
    data class ShowAcceptRegistrationConsents(
        val uid: String,
        val regToken: String,
        val providerName: String,
        val newUser: Boolean,
    ) : HomeState()

    data object ShowFacebookEmailWarning : HomeState()
}
