/*
 * Shows a screen where a user who signed in through a social provider must accept legal consents
 * to finish registering. The public composable gets its view model from Koin and hands it the
 * registration data once. It then renders from two flows. The UI state picks the loading, error or
 * form view, and the side-effect flow adds loading, banners, an email error view or a close on top
 * of that. Flags for the checkbox, the inline error and the banners are remembered here and passed
 * down as MutableState holders. The private component and banner composables therefore read and
 * write the same values that the screen's callbacks and side-effect branches set. Closing goes
 * through onCloseClicked, which gets a non-null code only in the authentication-success branch.
 */
package com.fenlelia.lantevex.account.presentation.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.screens.components.ShowGenericError
import com.fenlelia.lantevex.account.presentation.screens.components.ShowInternetError
import com.fenlelia.lantevex.account.presentation.viewmodel.AcceptConsentsSideEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.AcceptConsentsSuccess
import com.fenlelia.lantevex.account.presentation.viewmodel.AcceptRegistrationConsentsViewModel
import com.fenlelia.lantevex.account.ui.components.LantevexFacebookEmailError
import com.fenlelia.lantevex.account.ui.components.LegalConditionsCheckbox
import com.fenlelia.lantevex.account.ui.components.R
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.theme.RETheme
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * The four registration values are used only to build the request sent to the view model when the
 * screen is first shown.
 */
@Composable
fun AcceptRegistrationConsentsScreen(
    modifier: Modifier = Modifier,
    uid: String,
    regToken: String,
    socialLoginProvider: String,
    isNewUser: Boolean,
    onLegalNoticeClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    logout: () -> Unit,
    goToHelpLink: () -> Unit,
    goToAlternativeLogin: () -> Unit,
    onCloseClicked: (customRequestCode: Int?) -> Unit
) {
    val context = LocalContext.current
    // The current Context is passed to Koin as a parameter for building the view model.
    val viewModel: AcceptRegistrationConsentsViewModel = koinInject { parametersOf(context) }
    // These holders are remembered, so they survive recomposition but are reset when the screen
    // leaves the composition. Child composables write to them directly.
    val isChecked = remember { mutableStateOf(false) }
    val showMustAcceptError = remember { mutableStateOf(false) }
    val showErrorBanner = remember { mutableStateOf(false) }
    val showMustAcceptConsentsBanner = remember { mutableStateOf(false) }
    // Acts as a two-step flag for closing: the first close tap shows the banner, and a second tap
    // while it is still set closes the screen.
    val showRegisterNotCompletedBanner = remember { mutableStateOf(false) }
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // The value is null until the flow first emits. After that it holds the last emission until a
    // newer one arrives.
    val sideEffect by viewModel.sideEffect.collectAsStateWithLifecycle(initialValue = null)

    // Because the key is Unit, the request is sent once per entry into the composition. Later
    // changes to the parameters do not send it again.
    LaunchedEffect(Unit) {
        viewModel.onViewShown(
            AcceptRegistrationConsentsRequestPresentationModel(
                uid,
                regToken,
                socialLoginProvider,
                isNewUser
            )
        )
    }

    // Binding the state to data lets the Success branch read its payload through a smart cast.
    when (val data = uiState) {
        is BaseViewModel.UiState.Error.CustomError -> ShowGenericError(showErrorBanner)
        // CustomError's payload is not read. It shows the same generic banner as GenericError,
        // through the same showErrorBanner holder.
        BaseViewModel.UiState.Error.GenericError -> ShowGenericError(showErrorBanner)
        BaseViewModel.UiState.Error.NetworkError -> ShowInternetError(showErrorBanner)
        // logout is called from an effect, so it is called once while the state stays
        // UnauthorizedError.
        BaseViewModel.UiState.Error.UnauthorizedError -> LaunchedEffect(Unit) { logout() }
        // The loading indicator stays until the view model moves out of the Initial state.
        BaseViewModel.UiState.Initial -> LantevexLoading()
        is BaseViewModel.UiState.Success<*> -> when (data.data as AcceptConsentsSuccess) {
            AcceptConsentsSuccess.Loaded -> {
                AcceptRegistrationConsentsComponent(
                    modifier = modifier,
                    isChecked = isChecked,
                    showMustAcceptError = showMustAcceptError,
                    onLegalNoticeClicked = {
                        onLegalNoticeClicked()
                    },
                    onPrivacyPolicyClicked = {
                        onPrivacyPolicyClicked()
                    },
                    onContinuePressed = { accepted ->
                        viewModel.onContinuePressed(accepted)
                        if (!accepted) {
                            showMustAcceptError.value = true
                        }
                    },
                    onDismissClicked = {
                        viewModel.onDismissAcceptConsentsClicked()
                        if (showRegisterNotCompletedBanner.value) {
                            onCloseClicked(null)
                        } else {
                            showRegisterNotCompletedBanner.value = true
                        }
                    },
                    showMustAcceptBanner = showMustAcceptConsentsBanner,
                    showRegisterNotCompletedBanner = showRegisterNotCompletedBanner,
                    onRegisterNotCompletedDismissed = {
                        viewModel.onRegisterNotCompletedDialogDismissed()
                    }
                )
            }
        }
    }


    // Except for the two back branches, which run inside an effect, these branches run during
    // composition, so each one runs again on every recomposition while the same side effect is
    // still the latest value. The null initial value
    // falls through to the else branch.
    when (sideEffect) {

        is AcceptConsentsSideEffect.Loading -> LantevexLoading()

        // Sets the flag that the warning banner at the top of the form reads.
        AcceptConsentsSideEffect.ShowMustAcceptConsentsWarning -> {
            showMustAcceptConsentsBanner.value = true
        }

        AcceptConsentsSideEffect.GoBack -> {
            // Keyed on the side effect, so the block runs once each time this branch enters the
            // composition. The view model is told of the dismissal before the caller closes the
            // screen.
            LaunchedEffect(sideEffect) {
                viewModel.onViewDismissed()
                onCloseClicked(null)
            }
        }

        AcceptConsentsSideEffect.GoBackFromAuthSuccess -> {
            // Same order as GoBack, but the caller receives 1800 instead of null.
            LaunchedEffect(sideEffect) {
                viewModel.onViewDismissed()
                // Request code handed back to the caller after a successful authentication
                onCloseClicked(1800)
            }
        }

        // Uses the same showErrorBanner holder as the error UI states.
        AcceptConsentsSideEffect.ServerError -> ShowGenericError(showErrorBanner)
        // Offers the help link or an alternative login, passed straight through to the caller's
        // callbacks.
        AcceptConsentsSideEffect.ShowFacebookEmailError -> {
            LantevexFacebookEmailError(
                onOpenHelpClicked = { goToHelpLink() },
                onAlternativeClicked = { goToAlternativeLogin() }
            )
        }

        // The view model can raise the same banner as the first close tap. While the flag stays
        // true, the next close tap closes the screen right away.
        AcceptConsentsSideEffect.ShowRegisterNotCompleted -> {
            showRegisterNotCompletedBanner.value = true
        }

        else -> Unit
    }
}

/**
 * Draws the register-not-completed banner, the must-accept banner, the close button and then the
 * form column, in that order. Its only state is the holders it receives.
 */
@Composable
private fun AcceptRegistrationConsentsComponent(
    modifier: Modifier = Modifier,
    isChecked: MutableState<Boolean>,
    showMustAcceptError: MutableState<Boolean>,
    onLegalNoticeClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onContinuePressed: (Boolean) -> Unit,
    onDismissClicked: () -> Unit,
    showMustAcceptBanner: MutableState<Boolean>,
    showRegisterNotCompletedBanner: MutableState<Boolean>,
    onRegisterNotCompletedDismissed: () -> Unit
) {
    RETheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Dismissing this banner clears its flag, so the next close tap shows the banner again
            // instead of closing.
            ShowRegisterNotCompletedBanner(
                showRegisterNotCompletedBanner,
                onRegisterNotCompletedDismissed
            )
            // This banner is only ever cleared by the user, through its button or its own close.
            ShowMustAcceptConsentsWarningBanner(showMustAcceptBanner)
            IconButton(
                onClick = { onDismissClicked() },
                content = { Icon(imageVector = Icons.Default.Close, contentDescription = "Close") },
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp)
                    .size(28.dp)
            )
            // The caller's modifier is applied to this column only.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .background(RETheme.colors.colorBackground)
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.complete_register),
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    style = RETheme.typography.title3
                )
                Text(
                    text = stringResource(R.string.complete_register_body_1),
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    style = RETheme.typography.body
                )
                Text(
                    text = stringResource(R.string.complete_register_body_2),
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    style = RETheme.typography.body
                )
                // The checkbox receives both the accepted flag and the inline-error flag, so it
                // can read or change either one.
                LegalConditionsCheckbox(
                    legalConditionAccepted = isChecked,
                    onLegalNoticeClicked = { onLegalNoticeClicked() },
                    onPrivacyPolicyClicked = { onPrivacyPolicyClicked() },
                    isErrorShown = showMustAcceptError,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .fillMaxWidth()
                )
                // In the code shown, this flag is only ever set to true. The only other place that
                // can reset it is the checkbox that receives it.
                if (showMustAcceptError.value) {
                    Text(
                        text = stringResource(R.string.must_accept_consent),
                        modifier = Modifier.padding(
                            start = 8.dp,
                            bottom = 16.dp
                        ),
                        color = RETheme.colors.colorError,
                        style = RETheme.typography.smallSubhead
                    )
                }
                // The current checkbox value is sent up first. The error flag is then set when the
                // box is unchecked, the same as the screen's own callback does.
                LantevexButtons.FilledLargeButton(
                    onClick = {
                        onContinuePressed(isChecked.value)
                        if (!isChecked.value) {
                            showMustAcceptError.value = true
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.send_accept_consents_button)
                )
            }
        }
    }
}


@Composable
private fun ShowRegisterNotCompletedBanner(
    showBanner: MutableState<Boolean>,
    onDismiss: () -> Unit
) {
    // The trailing dismiss text and the banner's close both call onDismiss before clearing the
    // flag, so the view model hears of either one.
    LantevexBanner(
        visible = showBanner,
        bannerType = BannerType.topError,
        content = {
            Text(text = stringResource(R.string.register_not_completed_banner_message))
        },
        trailingContent = {
            Text(
                text = stringResource(com.zalsafen.lantevex.baseui.R.string.banner_feedback_error_dismiss_button),
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        onDismiss()
                        showBanner.value = false
                    }
                )
            )
        },
        onClose = {
            onDismiss()
            showBanner.value = false
        }
    )
}


@Composable
private fun ShowMustAcceptConsentsWarningBanner(showBanner: MutableState<Boolean>) {
    // Unlike the register-not-completed banner, hiding this one only clears the flag and does not
    // tell the view model.
    LantevexBanner(
        visible = showBanner,
        bannerType = BannerType.topError,
        content = {
            Text(text = stringResource(R.string.must_accept_consent_toast_text))
        },
        trailingContent = {
            Text(
                text = stringResource(com.zalsafen.lantevex.baseui.R.string.banner_feedback_understood_button),
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        showBanner.value = false
                    }
                )
            )
        },
        onClose = {
            showBanner.value = false
        }
    )
}
