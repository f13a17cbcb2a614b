/*
 * Turns each AccountDelegateResult from a flow into UI effects. Depending on the result it writes
 * the caller's loading, error-banner and message states, starts a social sign-in through the
 * delegate, calls the completion or close callback, or navigates to an auth screen. The flow's
 * collect calls emit once per value. The collector keeps no state of its own: it only writes into
 * MutableState holders and calls callbacks that the caller owns, so readers of those states see
 * each change. Results that match no branch are ignored.
 */
package com.fenlelia.lantevex.account.presentation.navigation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.fenlelia.lantevex.account.presentation.R
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegate
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult.AccountDelegateConsents
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult.AccountDelegateEmail
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult.AccountDelegateLinkAccounts
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult.AccountDelegateSocial
import kotlinx.coroutines.flow.FlowCollector

internal class AccountStatesCollector(
    private val showLoading: MutableState<Boolean>,
    private val accountDelegate: AccountDelegate,
    private val context: Context,
    private val onAuthCompleted: (authenticationCompletedResultCode: Int) -> Unit,
    private val showErrorBanner: MutableState<Boolean>,
    private val errorBannerMessage: MutableState<String>,
    private val onClosePressed: (resultCode: Int?) -> Unit,
    private val navController: NavHostController,
) : FlowCollector<AccountDelegateResult> {
    /**
     * The two start-sign-in branches set loading to true before calling the delegate. A later
     * result (success, error, cancel or dismiss) clears it. The navigation branches leave loading
     * and the banner unchanged.
     */
    override suspend fun emit(value: AccountDelegateResult) {
        when (value) {
            // A social login success and an accepted consent both finish authentication the same
            // way, with the same fixed code.
            AccountDelegateSocial.SocialLoginSuccess,
            AccountDelegateConsents.AcceptRegisterConsentsSuccess,
            -> {
                showLoading.value = false
                // Result code reported once authentication completes
                onAuthCompleted(1800)
            }

            is AccountDelegateEmail.SignInError -> {
                // The payload of SignInError is not read, so the banner always shows the generic
                // error string.
                showLoading.value = false
                showErrorBanner.value = true
                errorBannerMessage.value = context.getString(R.string.generic_error)
            }

            // Loading is shown before the sign-in is triggered. The outcome comes back later as
            // another value through this same emit.
            AccountDelegateSocial.StartFacebookSignIn -> {
                showLoading.value = true
                accountDelegate.triggerFacebookSignIn(context)
            }

            AccountDelegateSocial.StartGoogleSignIn -> {
                showLoading.value = true
                accountDelegate.triggerGoogleSignIn(context)
            }

            // A cancelled sign-in only hides the spinner. No banner or callback follows, so the
            // user stays on the current screen.
            AccountDelegateSocial.CancelledGoogleSignIn -> showLoading.value = false

            AccountDelegateConsents.AcceptRegisterConsentsFailed -> {
                showLoading.value = false
                showErrorBanner.value = true
                errorBannerMessage.value = context.getString(R.string.accept_registration_consents_failed)
            }

            // A dismissal closes the flow with a null result code, where the success path reports
            // 1800.
            AccountDelegateConsents.AcceptRegisterConsentsDismissed -> {
                showLoading.value = false
                onClosePressed(null)
            }

            is AccountDelegateConsents.NeedAcceptRegisterConsents -> navController.navigate(
                AuthNavigationScreens.AcceptRegistrationConsents(
                    value.acceptRegistrationConsentsRequestPresentationModel.uid,
                    value.acceptRegistrationConsentsRequestPresentationModel.regToken,
                    value.acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider,
                    value.acceptRegistrationConsentsRequestPresentationModel.isNewUser,
                )
            )

            is AccountDelegateLinkAccounts.LinkAccountsCompleted -> navController.navigate(
                AuthNavigationScreens.LinkAccountsSuccess(
                    email = value.email,
                    provider = value.provider,
                    source = value.source,
                )
            )

            is AccountDelegateLinkAccounts.NeedLinkAccounts -> navController.navigate(
                AuthNavigationScreens.LinkAccountsSendEmail(
                    email = value.linkAccountsPresentationModel.email,
                    authToken = value.linkAccountsPresentationModel.authToken,
                    provider = value.linkAccountsPresentationModel.provider,
                )
            )

            is AccountDelegateLinkAccounts.OtpSent -> navController.navigate(
                AuthNavigationScreens.LinkAccountsIntroduceCode(
                    vToken = value.vToken,
                    authToken = value.authToken,
                    email = value.email,
                    provider = value.provider,
                )
            )

            else -> {}
        }
    }
}
