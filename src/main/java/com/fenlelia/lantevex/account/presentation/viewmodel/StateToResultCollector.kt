/*
 * Maps each UI state of the account view model to an AccountDelegateResult and forwards it to the
 * downstream collector, in the same way as the side-effect mapper. Initial becomes ShowLoading,
 * success data and custom errors are unpacked into specific results, and the generic, network and
 * unauthorized base error states become top-level results. Only the OtpSent case calls back into
 * the view model, reporting the OTP screen as shown before the result is built.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import com.fenlelia.lantevex.account.presentation.model.AccountErrorState
import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect
import com.fenlelia.lantevex.account.presentation.model.AccountSuccessState
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult.AccountDelegateConsents
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult.AccountDelegateEmail
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult.AccountDelegateLinkAccounts
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult.AccountDelegateSocial
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class StateToResultCollector(
    private val collector: FlowCollector<AccountDelegateResult>,
    private val accountDelegate: AccountDelegate,
) : FlowCollector<BaseViewModel.UiState<AccountErrorState, AccountSuccessState>> {

    override suspend fun emit(value: BaseViewModel.UiState<AccountErrorState, AccountSuccessState>) =
        collector.emit(value.toLegacyModel())

    private fun BaseViewModel.UiState<AccountErrorState, AccountSuccessState>.toLegacyModel(): AccountDelegateResult = when (val state = this) {
        // A collector that starts on the initial state therefore receives ShowLoading first.
        BaseViewModel.UiState.Initial -> AccountDelegateResult.ShowLoading
        is BaseViewModel.UiState.Success -> when (val successResult = state.data) {
            is AccountSuccessState.LinkAccountsCompleted -> AccountDelegateLinkAccounts.LinkAccountsCompleted(
                successResult.source,
                successResult.email,
                successResult.provider,
            )

            is AccountSuccessState.OtpSent -> {
                // This runs for every OtpSent state collected, including a repeat that
                // distinctUntilChanged in init then drops.
                accountDelegate.accountViewModel.onIntroduceOTPShown(successResult.provider)
                AccountDelegateLinkAccounts.OtpSent(
                    vToken = successResult.vToken,
                    email = successResult.email,
                    authToken = successResult.authToken,
                    provider = successResult.provider,
                )
            }

            AccountSuccessState.EmailLoginSuccess -> AccountDelegateEmail.LoginSuccess
            AccountSideEffect.AcceptConsentsSideEffect.AcceptRegisterConsentsDismissed -> AccountDelegateConsents.AcceptRegisterConsentsDismissed
            AccountSuccessState.LogoutSuccess -> AccountDelegateResult.LogoutSuccess
            AccountSuccessState.SocialLoginSuccess -> AccountDelegateSocial.SocialLoginSuccess
            AccountErrorState.AcceptRegisterConsentsFailed -> AccountDelegateConsents.AcceptRegisterConsentsFailed
            AccountSuccessState.AcceptRegisterConsentsSuccess -> AccountDelegateConsents.AcceptRegisterConsentsSuccess
        }
        is BaseViewModel.UiState.Error.CustomError -> when (val error = state.error) {
            is AccountErrorState.SignInError -> AccountDelegateEmail.SignInError(error.signInError)
            // Network and unauthorized errors give the same results whether they come as custom
            // errors or as base error states, so the screen cannot tell which path produced them.
            AccountErrorState.NetworkError -> AccountDelegateResult.NetworkError
            AccountErrorState.UnauthorizedError -> AccountDelegateResult.UnauthorizedError
            AccountErrorState.AcceptRegisterConsentsFailed -> AccountDelegateConsents.AcceptRegisterConsentsFailed
        }
        // This gives the same result as the OnGenericError side effect.
        BaseViewModel.UiState.Error.GenericError -> AccountDelegateResult.GenericError
        BaseViewModel.UiState.Error.NetworkError -> AccountDelegateResult.NetworkError
        BaseViewModel.UiState.Error.UnauthorizedError -> AccountDelegateResult.UnauthorizedError
    }

}
