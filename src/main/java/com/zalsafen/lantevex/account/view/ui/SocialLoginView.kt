/*
 * View contract beyond BasePresenter.View for social sign-in. A presenter starts Facebook or
 * Google sign-in and toggles loading. It then reports one outcome through a matching call: linking
 * accounts, with or without OTP, accepting consents, signed in, or a sign-in error.
 */
package com.zalsafen.lantevex.account.view.ui

import com.fenlelia.lantevex.account.presentation.model.CompleteRegisterPresentationModel
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsPresentationModel
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsWithOTPPresentationModel
import com.zalsafen.lantevex.base.presenter.BasePresenter

interface SocialLoginView : BasePresenter.View {

    fun startFacebookSignIn()

    fun startGoogleSignIn()

    fun setLoading(loading: Boolean)

    fun showLinkAccounts(linkAccountsPresentationModel: LinkAccountsPresentationModel)

    fun showLinkAccountsWithOTP(linkAccountsWithOTPPresentationModel: LinkAccountsWithOTPPresentationModel)

    fun showAcceptConsents(completeRegisterPresentationModel: CompleteRegisterPresentationModel)

    fun onSignedIn()

    fun showSignInError()
}
