/*
 * Declares the calls a single-entry login presenter makes on its screen: toggling loading and
 * password error states, and navigating back on success, to password recovery, to email
 * validation, to a magic link or to consent acceptance.
 */
package com.zalsafen.lantevex.account.view.ui.singleentry

import com.zalsafen.lantevex.base.presenter.BasePresenter

interface SingleEntryLoginView : BasePresenter.View {

    fun setShowDisabledUserError(show: Boolean)

    fun setLoading(loading: Boolean)

    fun setShowEmptyPasswordError(show: Boolean)

    fun setShowPasswordTooShortError(show: Boolean)

    fun setShowInvalidPasswordError(show: Boolean)

    fun goBackFromAuthSuccess()

    fun showRememberPassword()

    fun showEmailValidation()

    fun clearInputPasswordError()

    fun navToMagicLink(email: String)

    fun showMagicLinkMaxAttemptsError()

    fun navigateToAcceptConsents(uid: String, regToken: String, provider: String, isNewUser: Boolean)

}
