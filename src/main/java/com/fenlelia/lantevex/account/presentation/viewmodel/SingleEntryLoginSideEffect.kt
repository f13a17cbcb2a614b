/*
 * The screen-facing events the login view model emits: error messages for network, server,
 * disabled-account and password-input problems, a loading toggle, and the forgotten-password
 * prompt. Each variant is a data object, so no event carries data.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

sealed class SingleEntryLoginSideEffect {
    data object ShowGenericError : SingleEntryLoginSideEffect()

    data object ShowInternetError : SingleEntryLoginSideEffect()

    data object ShowServerError : SingleEntryLoginSideEffect()

    data object ShowDisabledUserError : SingleEntryLoginSideEffect()

    data object ShowLoading : SingleEntryLoginSideEffect()

    data object HideLoading : SingleEntryLoginSideEffect()

    data object ShowPasswordTooShortError : SingleEntryLoginSideEffect()

    data object ShowInvalidPasswordError : SingleEntryLoginSideEffect()

    data object ShowEmptyPasswordError : SingleEntryLoginSideEffect()

    data object ClearInputPasswordError : SingleEntryLoginSideEffect()

    data object ShowRememberPassword : SingleEntryLoginSideEffect()
}
