package com.fenlelia.lantevex.preferences.presentation

/**
 * One-off events of the settings (More) screen, sent by PreferencesViewModel and handled by
 * PreferencesActivity. Written from those two callers.
 */
sealed class PreferencesSideEffect {
    data object OnConsentsUpdated : PreferencesSideEffect()

    data class ShowLogoutDialog(val state: LogoutState) : PreferencesSideEffect()

    data object ShowRecommenderOptions : PreferencesSideEffect()

    data object OnValidationEmailError : PreferencesSideEffect()

    data object OnValidationEmailSent : PreferencesSideEffect()
}

/**
 * What the logout dialog shows: the confirmation question, or the error after a failed logout.
 */
sealed class LogoutState {
    data object Confirmation : LogoutState()

    data object Error : LogoutState()
}
