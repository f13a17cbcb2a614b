/*
 * User section state for preferences: either anonymous, or logged in with a name, an email and
 * whether that email is validated.
 */
package com.fenlelia.lantevex.preferences.ui.components.model

sealed class PreferencesUserSectionUiModel {

    data object Anonymous : PreferencesUserSectionUiModel()

    data class Logged(
        val name: String,
        val email: String,
        val emailValidated: Boolean
    ) : PreferencesUserSectionUiModel()
}
