/*
 * Closed set of outcomes as data objects and classes: payload-free error and magic-link results,
 * plus navigation cases that carry the entered email or account credentials.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

sealed class SingleEntryMailSideEffect {

    data object FirstTimeEmptyEmailError : SingleEntryMailSideEffect()

    data object EmptyEmailError : SingleEntryMailSideEffect()

    data object InvalidEmailError : SingleEntryMailSideEffect()

    data object InternetError : SingleEntryMailSideEffect()

    data object GenericError : SingleEntryMailSideEffect()

    data class ShowLoginFlow(val email: String) : SingleEntryMailSideEffect()

    data class ShowRegisterFlow(val email: String) : SingleEntryMailSideEffect()

    /**
     * The only case carrying more than an email: building it needs uid, token, provider and the
     * isNewUser flag together.
     */
    data class GoToAcceptConsents(
        val uid: String,
        val token: String,
        val provider: String,
        val isNewUser: Boolean
    ) : SingleEntryMailSideEffect()

    data object MagicLinkInvalid : SingleEntryMailSideEffect()

    data object MagicLinkLoginSuccess : SingleEntryMailSideEffect()
}
