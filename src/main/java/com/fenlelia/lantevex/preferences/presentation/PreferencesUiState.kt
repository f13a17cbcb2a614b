/*
 * Models the preferences screen state as either an anonymous or a logged-in variant, each carrying
 * the grid and link option lists. The base class derives the user section from the variant, so
 * callers never set it directly and it cannot disagree with the variant chosen.
 */
package com.fenlelia.lantevex.preferences.presentation

import com.fenlelia.lantevex.preferences.presentation.model.PreferenceOptionPresentationModel
import com.fenlelia.lantevex.preferences.ui.components.model.PreferencesUserSectionUiModel

sealed class PreferencesUiState(
    open val gridOptions: List<PreferenceOptionPresentationModel.Grid>,
    open val linkOptions: List<PreferenceOptionPresentationModel.Link>,
    val user: PreferencesUserSectionUiModel,
) {

    data class NotLogged(
        override val gridOptions: List<PreferenceOptionPresentationModel.Grid>,
        override val linkOptions: List<PreferenceOptionPresentationModel.Link>,
    ) : PreferencesUiState(
        gridOptions,
        linkOptions,
        user = PreferencesUserSectionUiModel.Anonymous
    )

    /**
     * The user section is built from name, username and the email validation flag, so these three
     * fields and the section always agree.
     */
    data class Logged(
        override val gridOptions: List<PreferenceOptionPresentationModel.Grid>,
        override val linkOptions: List<PreferenceOptionPresentationModel.Link>,
        val name: String,
        val username: String,
        val emailValidated: Boolean,
    ) : PreferencesUiState(
        gridOptions,
        linkOptions,
        user = PreferencesUserSectionUiModel.Logged(name, username, emailValidated)
    )
}
