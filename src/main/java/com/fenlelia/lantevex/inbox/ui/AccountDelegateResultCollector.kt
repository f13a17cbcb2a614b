/*
 * Turns each AccountDelegateResult from a flow into an action on the inbox activity. Results that
 * need further user steps open the link-accounts or accept-consents screen through the activity's
 * account delegate. Four kinds of success call the activity's onAuthSuccess, and any other result
 * does nothing.
 */
package com.fenlelia.lantevex.inbox.ui

import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult
import com.zalsafen.lantevex.navigation.account.model.AcceptConsentsArguments
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects account delegate results and navigates or notifies the activity accordingly.
 */
internal class AccountDelegateResultCollector(
    private val activity: InboxActivity,
) : FlowCollector<AccountDelegateResult> {
    override suspend fun emit(value: AccountDelegateResult) {
        // The when is not exhaustive. Unmatched results fall into the empty else branch, so a new
        // result type is ignored unless it is added here.
        when (value) {
            is AccountDelegateResult.AccountDelegateLinkAccounts.NeedLinkAccounts -> {
                // Copies the email, auth token and provider from the presentation model into the
                // navigation arguments.
                activity.accountDelegate.goToLinkAccounts(
                    arguments = LinkAccountsArguments(
                        email = value.linkAccountsPresentationModel.email,
                        authToken = value.linkAccountsPresentationModel.authToken,
                        provider = value.linkAccountsPresentationModel.provider,
                    ),
                )
            }

            is AccountDelegateResult.AccountDelegateConsents.NeedAcceptRegisterConsents -> {
                // The uid, registration token, social provider and new-user flag are copied one to
                // one.
                activity.accountDelegate.goToAcceptConsents(
                    arguments = AcceptConsentsArguments(
                        uid = value.acceptRegistrationConsentsRequestPresentationModel.uid,
                        regToken = value.acceptRegistrationConsentsRequestPresentationModel.regToken,
                        socialLoginProvider = value.acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider,
                        isNewUser = value.acceptRegistrationConsentsRequestPresentationModel.isNewUser,
                    ),
                )
            }

            is AccountDelegateResult.AccountDelegateEmail.LoginSuccess,
            is AccountDelegateResult.AccountDelegateSocial.SocialLoginSuccess,
            is AccountDelegateResult.AccountDelegateConsents.AcceptRegisterConsentsSuccess,
            is AccountDelegateResult.AccountDelegateLinkAccounts.LinkAccountsCompleted,
            -> {
                // Email login, social login, consent acceptance and completed linking all end the
                // same way.
                activity.onAuthSuccess()
            }

            else -> {
                // Other results are ignored.
            }
        }
    }
}
