/*
 * Renders the registration-consents screen and sends its three actions to the activity's
 * authenticationWallViewModel. The uid, regToken and providerName given at construction go into an
 * AcceptRegistrationConsentsRequestPresentationModel only when continue is pressed. That model
 * travels with the checkbox state that the screen reports.
 */
package com.zalsafen.lantevex.home.view.ui

import androidx.compose.runtime.Composable

import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.ui.components.screens.AcceptRegistrationConsents

internal class AcceptRegistrationConsentsContent(
    private val activity: NewHomeActivity,
    private val providerName: String,
    private val uid: String,
    private val regToken: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // This call sits in the composable body itself, so it runs again on every composition of
        // this content.
        activity.authenticationWallViewModel.onAcceptRegistrationConsentsShown(providerName)
        AcceptRegistrationConsents(
            onContinueClicked = { isCheckboxChecked ->
                activity.authenticationWallViewModel.onContinueAcceptConsentsPressed(
                    acceptRegistrationConsentsRequestPresentationModel = AcceptRegistrationConsentsRequestPresentationModel(
                        uid = uid,
                        regToken = regToken,
                        provider = providerName
                    ),
                    isCheckboxChecked = isCheckboxChecked
                )
            },
            onLegalNoticeClicked = {
                activity.authenticationWallViewModel.onGoToLegalNoticePressed()
            },
            onPrivacyPolicyClicked = {
                activity.authenticationWallViewModel.onGoToPrivacyPolicyPressed()
            }
        )
    }
}
