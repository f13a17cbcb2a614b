/*
 * Declares what a link-accounts screen must offer its presenter: the entered password, loading and
 * email display, one error method per failure case, OTP success with its tokens and provider, and
 * navigation to password recovery or back.
 */
package com.zalsafen.lantevex.account.linkaccounts.view.ui

import com.zalsafen.lantevex.account.view.presenter.RememberPasswordPresenter
import com.zalsafen.lantevex.base.presenter.BasePresenter

interface LinkAccountsView : BasePresenter.View {

    val password: String

    fun showOTPView()
    fun setLoading(isLoading: Boolean)
    fun setEmail(email: String)
    fun showPasswordTooShortError()
    fun showTooManyRequestsError()
    fun showInvalidPasswordError()
    fun showPasswordEmptyError()
    fun goToRememberPassword(args: RememberPasswordPresenter.Arguments)
    fun showLinkAccountsOtpError()
    fun otpSentSucess(vToken: String, email: String, authToken: String, provider: String)
    fun showOtpError()
    fun goBack()
}
