/*
 * Sealed hierarchy of one-off outcomes: five data-free error objects and three navigation cases
 * that carry an email or sign-in values, so a `when` over it must cover all eight.
 */
package com.zalsafen.lantevex.account.view.presenter

sealed class SingleEntryMailSideEffect {
    data object GenericError : SingleEntryMailSideEffect()
    data object EmptyEmailError : SingleEntryMailSideEffect()
    data object InvalidEmailError : SingleEntryMailSideEffect()
    data object InternetError : SingleEntryMailSideEffect()
    data object MagicLinkInvalid : SingleEntryMailSideEffect()
    /**
     * Being a data class, two instances are equal only when uid, token, provider and isNewUser all
     * match.
     */
    data class GoToAcceptConsents(
        val uid: String,
        val token: String,
        val provider: String,
        val isNewUser: Boolean
    ) : SingleEntryMailSideEffect()
    data class ShowLoginFlow(val email: String) : SingleEntryMailSideEffect()
    data class ShowRegisterFlow(val email: String) : SingleEntryMailSideEffect()
}
