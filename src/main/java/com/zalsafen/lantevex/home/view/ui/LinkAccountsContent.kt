/*
 * Renders the link-accounts screen for a NeedLinkAccount side effect and sends every action to the
 * activity's authenticationWallViewModel. The email, provider and API request data come from the
 * side effect. The password lives in the activity's password holder, which is handed to the screen
 * and read back when continue is pressed.
 */
package com.zalsafen.lantevex.home.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallSideEffect
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsRequestPresentationModel
import com.fenlelia.lantevex.account.ui.components.screens.LinkAccounts

internal class LinkAccountsContent(
    private val activity: NewHomeActivity,
    private val sideEffect: AuthenticationWallSideEffect.NeedLinkAccount,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // This runs in an effect keyed on the side effect, so it runs once per display
        // of this content.
        LaunchedEffect(sideEffect) {
            // If a side effect unequal to the previous one is passed in, the effect restarts and
            // reports the shown event again for that provider.
            activity.authenticationWallViewModel.onLinkAccountsShown(sideEffect.linkAccountsPresentationModel.provider)
        }
        // The password field is bound to activity.password, and onContinueClicked reads its value
        // at click time. The request therefore sends what is typed at that moment, with loginId
        // and regToken copied from the side effect's apiRequest.
        LinkAccounts(
            errorState = activity.linkAccountErrorState,
            onRememberPasswordClicked = {
                activity.authenticationWallViewModel.onRememberPasswordPressed(
                    sideEffect.linkAccountsPresentationModel.email
                )
            },
            onContinueClicked = {
                activity.authenticationWallViewModel.onContinueLinkAccountsPressed(
                    password = activity.password.value,
                    LinkAccountsRequestPresentationModel(
                        sideEffect.linkAccountsPresentationModel.apiRequest.loginId,
                        sideEffect.linkAccountsPresentationModel.apiRequest.regToken
                    ),
                    providerName = sideEffect.linkAccountsPresentationModel.provider
                )
            },
            email = sideEffect.linkAccountsPresentationModel.email,
            password = activity.password
        )
    }
}
