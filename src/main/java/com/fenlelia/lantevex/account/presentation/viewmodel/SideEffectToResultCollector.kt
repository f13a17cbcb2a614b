/*
 * Maps each side effect from the account view model to the matching AccountDelegateResult and
 * passes it to the downstream collector, one result for each side effect. In two cases, the
 * consents request and the link-accounts request, the mapping first tells the view model through
 * the delegate that the screen was shown, passing the social provider. Those calls therefore run
 * once for each side effect emitted and for each collector.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult.AccountDelegateConsents
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult.AccountDelegateEmail
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult.AccountDelegateLinkAccounts
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult.AccountDelegateSocial

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds only the downstream collector and the delegate. A new instance is created for each
 * collection of the source.
 */
internal class SideEffectToResultCollector(
    private val collector: FlowCollector<AccountDelegateResult>,
    private val accountDelegate: AccountDelegate
) : FlowCollector<AccountSideEffect> {
    /**
     * Mapping runs inside emit, so any view-model call happens on the collecting coroutine before
     * the downstream emit. If downstream then throws, that call has already been made.
     */
    override suspend fun emit(value: AccountSideEffect) = collector.emit(value.toLegacyModel())

    /**
     * The when is used as a value and has no else branch, so adding an AccountSideEffect subtype
     * will not compile until it gets a branch here.
     */
    private fun AccountSideEffect.toLegacyModel(): AccountDelegateResult = when (val event = this) {
        is AccountSideEffect.AcceptConsentsSideEffect.NeedAcceptRegisterConsents -> {
            // This runs before the result is built, so the view model hears of the consents screen
            // even if distinctUntilChanged in init later drops an identical result.
            accountDelegate.accountViewModel.onAcceptRegistrationConsentsShown(
                event.acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider
            )
            AccountDelegateConsents.NeedAcceptRegisterConsents(event.acceptRegistrationConsentsRequestPresentationModel)
        }

        // Object cases map to their matching result objects and need no view-model call.
        AccountSideEffect.AcceptConsentsSideEffect.AcceptRegisterConsentsDismissed -> AccountDelegateConsents.AcceptRegisterConsentsDismissed
        AccountSideEffect.SocialAccountSideEffect.FacebookEmailNotProvidedError -> AccountDelegateSocial.FacebookEmailNotProvidedError
        AccountSideEffect.LinkAccountsSideEffect.IncorrectOrExpiredOtp -> AccountDelegateLinkAccounts.IncorrectOrExpiredOtp
        is AccountSideEffect.LinkAccountsSideEffect.NeedLinkAccounts -> {
            // Same order as the consents case: the provider is reported first, then the model is
            // wrapped unchanged.
            accountDelegate.accountViewModel.onLinkAccountsShown(event.linkAccountsPresentationModel.provider)
            AccountDelegateLinkAccounts.NeedLinkAccounts(event.linkAccountsPresentationModel)
        }

        is AccountSideEffect.OnGenericError -> AccountDelegateResult.GenericError
        is AccountSideEffect.OnLoginFailed -> AccountDelegateEmail.OnLoginFailed
        AccountSideEffect.EmailAccountSideEffect.OnBlankEmailIntroduced -> AccountDelegateEmail.OnBlankEmailIntroduced
        AccountSideEffect.EmailAccountSideEffect.OnInvalidPassword -> AccountDelegateEmail.OnInvalidPassword
        AccountSideEffect.EmailAccountSideEffect.OnWrongEmailFormatError -> AccountDelegateEmail.OnWrongEmailFormatError
        AccountSideEffect.EmailAccountSideEffect.OnMissingPassword -> AccountDelegateEmail.OnMissingPassword
        AccountSideEffect.EmailAccountSideEffect.OnPasswordTooShort -> AccountDelegateEmail.OnPasswordTooShort
        AccountSideEffect.LinkAccountsSideEffect.OtpError -> AccountDelegateLinkAccounts.OtpError
        AccountSideEffect.LinkAccountsSideEffect.TooManyOtpRequestsError -> AccountDelegateLinkAccounts.TooManyOtpRequestsError
        AccountSideEffect.SocialAccountSideEffect.StartFacebookSignIn -> AccountDelegateSocial.StartFacebookSignIn
        AccountSideEffect.SocialAccountSideEffect.StartGoogleSignIn -> AccountDelegateSocial.StartGoogleSignIn
        // AccountDisabled and the loading cases map to top-level results, not to one of the
        // grouped result types.
        AccountSideEffect.AccountDisabled -> AccountDelegateResult.AccountDisabledError
        AccountSideEffect.SocialAccountSideEffect.CancelledGoogleSignIn -> AccountDelegateSocial.CancelledGoogleSignIn
        AccountSideEffect.ShowLoading -> AccountDelegateResult.ShowLoading
        AccountSideEffect.HideLoading -> AccountDelegateResult.HideLoading
    }
}
