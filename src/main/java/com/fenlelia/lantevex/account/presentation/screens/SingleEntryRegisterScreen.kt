/*
 * Shows the single-entry account registration screen for a given email and connects it to
 * SingleEntryRegisterViewModel. Two streams drive the rendering. The view model's UiState chooses
 * between loading, an error banner, the registration form or a navigation step. A separate
 * side-effect stream sets the password error, toggles the shared loading flag or shows banners.
 * The form keeps the password in screen-owned state and sends it with the email back to the view
 * model on submit, while the private helpers add a close icon around the form and build the banner
 * for an existing identifier.
 */
package com.fenlelia.lantevex.account.presentation.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlelia.lantevex.account.presentation.screens.components.ShowGenericError
import com.fenlelia.lantevex.account.presentation.screens.components.ShowInternetError
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryRegisterSideEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryRegisterSuccess
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryRegisterViewModel
import com.fenlelia.lantevex.account.ui.components.SingleEntryRegisterComponent
import com.fenlelia.lantevex.account.ui.components.model.SingleEntryPasswordInputError
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Callers own showLoading, so loading set by side effects is visible outside this screen;
 * onCloseClicked gets null from the close icon and 1800 after a successful auth return.
 */
@Composable
internal fun SingleEntryRegisterScreen(
    email: String,
    modifier: Modifier = Modifier,
    onEditEmailClick: () -> Unit,
    onCloseClicked: (Int?) -> Unit,
    logout: () -> Unit,
    goToEmailValidation: (String) -> Unit,
    goToRememberPassword: (String) -> Unit,
    showLoading: MutableState<Boolean>,
) {
    val context = LocalContext.current
    // Resolves the view model through Koin, passing the current Android context as a construction
    // parameter.
    val model = koinInject<SingleEntryRegisterViewModel> { parametersOf(context) }
    // Current password validation error, where null means none; only the side-effect branches
    // below write it and the form reads it.
    val passwordError = remember { mutableStateOf<SingleEntryPasswordInputError?>(null) }
    // Remembered at screen level so typed text survives recompositions and the form leaving and
    // re-entering the tree.
    val password = remember { mutableStateOf("") }
    // One visibility flag shared by every banner this screen shows: generic, network and
    // identifier-exists.
    val showErrorBanner = remember { mutableStateOf(false) }

    val uiState = model.state.collectAsStateWithLifecycle()
    // Side effects are held as state starting at null, so the latest one stays current until
    // another arrives, and the when below sees it again on each recomposition.
    val sideEffect = model.sideEffect.collectAsStateWithLifecycle(initialValue = null)

    // Keyed on Unit, so the view model is told once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        model.onViewShown()
    }

    when (val value = uiState.value) {
        is UiState.Error.CustomError -> ShowGenericError(showErrorBanner = showErrorBanner)
        UiState.Error.GenericError -> ShowGenericError(showErrorBanner = showErrorBanner)
        UiState.Error.NetworkError -> ShowInternetError(showErrorBanner = showErrorBanner)
        // An unauthorized state logs the user out, once, instead of showing a banner.
        UiState.Error.UnauthorizedError -> LaunchedEffect(value) { logout() }
        UiState.Initial -> LantevexLoading()
        is UiState.Success<*> -> {
            // Success is generic and its type argument is erased, so this cast is unchecked; the
            // when on data then matches the concrete SingleEntryRegisterSuccess cases.
            @Suppress("UNCHECKED_CAST")
            val success = uiState.value as UiState.Success<SingleEntryRegisterSuccess>
            when (val state = success.data) {
                SingleEntryRegisterSuccess.Loaded ->
                    SingleEntryRegisterComponent(
                        onCloseClicked = onCloseClicked,
                        email = email,
                        password = password,
                        passwordError = passwordError,
                        modifier = modifier,
                        onEditEmailClick = onEditEmailClick,
                        onLegalNoticeClicked = model::onLegalNoticeClicked,
                        onPrivacyPolicyClicked = model::onPrivacyPolicyClicked,
                        onCreateAccountPressed = { password ->
                            model.onCreateAccountPressed(
                                email,
                                password,
                            )
                        },
                        showLoading = showLoading,
                    )
                // Keying on state makes the callback run once per new state value rather than on
                // each recomposition.
                SingleEntryRegisterSuccess.GoBackFromAuthSuccess -> LaunchedEffect(state) {
                    onCloseClicked(1800)
                }
                is SingleEntryRegisterSuccess.ShowEmailValidation -> LaunchedEffect(state) { goToEmailValidation(state.email) }
            }
        }
    }

    // Because the last side effect persists, its branch repeats on every recomposition; for
    // example, after ShowLoading the flag is set to true again each time until HideLoading or
    // another effect replaces it.
    when (sideEffect.value) {
        SingleEntryRegisterSideEffect.ShowEmptyPasswordError ->
            passwordError.value =
                SingleEntryPasswordInputError.Blank

        SingleEntryRegisterSideEffect.ShowPasswordTooShortError ->
            passwordError.value =
                SingleEntryPasswordInputError.TooShort

        SingleEntryRegisterSideEffect.MissingUppercase ->
            passwordError.value =
                SingleEntryPasswordInputError.MissingUppercase

        SingleEntryRegisterSideEffect.MissingLowercase ->
            passwordError.value =
                SingleEntryPasswordInputError.MissingLowercase

        SingleEntryRegisterSideEffect.MissingNumber ->
            passwordError.value =
                SingleEntryPasswordInputError.MissingNumber

        SingleEntryRegisterSideEffect.MissingSpecialCharacters ->
            passwordError.value =
                SingleEntryPasswordInputError.MissingSpecialCharacter

        // Clearing to null removes the error message shown by the form.
        SingleEntryRegisterSideEffect.OnClearPasswordError ->
            passwordError.value = null

        // The banner's modify-password action navigates with the same email the user is
        // registering.
        SingleEntryRegisterSideEffect.ShowErrorIdentifierExists ->
            ShowErrorIdentifier(
                showErrorBanner = showErrorBanner,
                goToRememberPassword = {
                    goToRememberPassword(email)
                }
            )

        SingleEntryRegisterSideEffect.ShowGenericError -> ShowGenericError(showErrorBanner = showErrorBanner)
        SingleEntryRegisterSideEffect.ShowInternetError -> ShowInternetError(showErrorBanner = showErrorBanner)
        SingleEntryRegisterSideEffect.HideLoading -> showLoading.value = false
        SingleEntryRegisterSideEffect.ShowLoading -> showLoading.value = true
        else -> Unit
    }
}

/**
 * Puts a close icon above the form; the inner call resolves to the imported component because its
 * parameter names, such as onCreateAccountClicked and errorState, match that one and not this
 * wrapper.
 */
@Composable
private fun SingleEntryRegisterComponent(
    onCloseClicked: (Int?) -> Unit,
    email: String,
    password: MutableState<String>,
    passwordError: MutableState<SingleEntryPasswordInputError?>,
    modifier: Modifier,
    onEditEmailClick: () -> Unit,
    onLegalNoticeClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onCreateAccountPressed: (String) -> Unit,
    showLoading: MutableState<Boolean>
) {
    RETheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val iconRes = R.drawable.ic_close
            IconButton(
                onClick = {
                    onCloseClicked(null)
                },
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
                    .size(28.dp),
                content = {
                    Icon(
                        painter = painterResource(id = iconRes),
                        contentDescription = null
                    )
                }
            )
            // The submit lambda reads password.value at click time, so the latest typed text is
            // sent rather than the value from when this was composed.
            SingleEntryRegisterComponent(
                email = email,
                password = password,
                modifier = modifier,
                onEditEmailClick = onEditEmailClick,
                onLegalNoticeClicked = onLegalNoticeClicked,
                onPrivacyPolicyClicked = onPrivacyPolicyClicked,
                onCreateAccountClicked = {
                    onCreateAccountPressed(password.value)
                },
                errorState = passwordError,
                showLoading = showLoading,
            )
        }
    }
}

/**
 * Builds the identifier-exists banner with two text actions: one goes to password recovery, the
 * other only hides the banner.
 */
@Composable
private fun ShowErrorIdentifier(
    showErrorBanner: MutableState<Boolean>,
    goToRememberPassword: () -> Unit,
) {
    // Setting the flag during composition makes the banner visible each time this composes, so it
    // is shown while ShowErrorIdentifierExists is the latest side effect.
    showErrorBanner.value = true
    LantevexBanner(
        visible = showErrorBanner,
        bannerType = BannerType.topError,
        content = {
            Text(
                text = stringResource(id = com.fenlelia.lantevex.account.presentation.R.string.register_error_identifier_exists_title)
            )
        },
        trailingContent = {
            Text(
                text = stringResource(id = com.fenlelia.lantevex.account.presentation.R.string.register_modify_password),
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Hands off to the caller's navigation without changing the banner flag.
                    goToRememberPassword()
                }
            )
            Modifier.padding(horizontal = 8.dp)
            Text(
                text = stringResource(id = R.string.banner_feedback_no_thankyou_button),
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Declining only hides the banner; it does not clear the side effect that
                    // produced it.
                    showErrorBanner.value = false
                }
            )
        },
        onClose = { showErrorBanner.value = false },
    )
}
