/*
 * Turns each result from the account delegate flow into an action on DemandsActivity. Results that
 * need more input from the user open the link-accounts or accept-consents screen through the
 * activity's accountDelegate. The four success kinds call activity.onAuthSuccess. Any other result
 * is ignored.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult
import com.zalsafen.lantevex.navigation.account.model.AcceptConsentsArguments
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments

import kotlinx.coroutines.flow.FlowCollector

class AccountResultCollector(private val activity: DemandsActivity) : FlowCollector<AccountDelegateResult> {
    override suspend fun emit(result: AccountDelegateResult) {
        // The branches are tested in order and at most one runs for each result. The argument
        // objects take the presentation model's fields by position, so their order must match
        // those constructors.
        if (result is AccountDelegateResult.AccountDelegateLinkAccounts.NeedLinkAccounts) {
            activity.accountDelegate.goToLinkAccounts(
                LinkAccountsArguments(
                    result.linkAccountsPresentationModel.email,
                    result.linkAccountsPresentationModel.authToken,
                    result.linkAccountsPresentationModel.provider
                )
            )
        } else if (result is AccountDelegateResult.AccountDelegateConsents.NeedAcceptRegisterConsents) {
            activity.accountDelegate.goToAcceptConsents(
                AcceptConsentsArguments(
                    result.acceptRegistrationConsentsRequestPresentationModel.uid,
                    result.acceptRegistrationConsentsRequestPresentationModel.regToken,
                    result.acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider,
                    result.acceptRegistrationConsentsRequestPresentationModel.isNewUser
                )
            )
        } else if (result is AccountDelegateResult.AccountDelegateEmail.LoginSuccess
            || result is AccountDelegateResult.AccountDelegateSocial.SocialLoginSuccess
            || result is AccountDelegateResult.AccountDelegateConsents.AcceptRegisterConsentsSuccess
            || result is AccountDelegateResult.AccountDelegateLinkAccounts.LinkAccountsCompleted
        ) {
            // Reached for email login, social login, accepted registration consents or completed
            // account linking. Any other result falls through and does nothing.
            activity.onAuthSuccess()
        }
    }
}
