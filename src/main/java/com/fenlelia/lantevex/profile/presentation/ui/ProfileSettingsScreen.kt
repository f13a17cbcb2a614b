/*
 * Shows the profile settings page and wires its user actions either to navigation callbacks
 * supplied by the caller or to ProfileSettingsViewModel. ProfileSettingsScreen resolves the view
 * model from Koin and seeds the success-banner state. It then hands both to PreferencesView, which
 * renders whatever UiState the view model emits. View-model side effects go the other way: an
 * error raises a global error banner, and account deletion triggers the caller's callback. Content
 * is drawn only for the UserLoaded case of a Success state; the error slot is left empty.
 */
package com.fenlelia.lantevex.profile.presentation.ui

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.profile.presentation.PreferencesSideEffect
import com.fenlelia.lantevex.profile.presentation.PreferencesState
import com.fenlelia.lantevex.profile.presentation.ProfileSettingsViewModel
import com.fenlelia.lantevex.profile.ui.components.screens.SettingsScreen
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.zalsafen.lantevex.profile.presentation.R
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Entry point used by navigation. showChangePassword controls whether the "password modified"
 * banner starts visible.
 */
@Composable
fun ProfileSettingsScreen(
    onGoToChangePassword: (email: String) -> Unit,
    onGoToModifyPersonalData: (name: String, email: String) -> Unit,
    onBackPressed: () -> Unit,
    onAccountDeleted: () -> Unit,
    showChangePassword: Boolean,
) {
    // Requires the screen to be hosted in an Activity; the cast fails if LocalActivity provides
    // none.
    val activity = LocalActivity.current as Activity
    // The Activity is passed to the view model as a Koin injection parameter. koinViewModel ties
    // the instance to the current ViewModelStoreOwner, so recompositions reuse the same view model
    // rather than building a new one.
    val viewModel = koinViewModel<ProfileSettingsViewModel> { parametersOf(activity) }
    // The MutableState is remembered per showChangePassword value, so the success banner's
    // visibility is re-seeded only when the parameter changes.
    PreferencesView(
        viewModel = viewModel,
        onGoToChangePassword = onGoToChangePassword,
        onGoToModifyPersonalData = onGoToModifyPersonalData,
        onBackPressed = onBackPressed,
        showChangePassword = remember(showChangePassword) { mutableStateOf(showChangePassword) },
        onAccountDeleted = onAccountDeleted,
    )
}

/**
 * Stateless about navigation: every route change is delegated to a callback. Banner visibility is
 * passed in, or held locally, as MutableState so the banner component can read it.
 */
@Composable
fun PreferencesView(
    viewModel: ProfileSettingsViewModel,
    onGoToChangePassword: (email: String) -> Unit,
    onGoToModifyPersonalData: (name: String, email: String) -> Unit,
    onBackPressed: () -> Unit,
    showChangePassword: MutableState<Boolean>,
    onAccountDeleted: () -> Unit,
) {
    // Remembered with no key, so it survives recomposition. Any Error side effect sets it to true.
    // This file never resets it to false; only the banner, which receives the MutableState, can do
    // so.
    val showGlobalError = remember { mutableStateOf(false) }
    // collectAsStateWithLifecycle collects the view model's state only while the lifecycle is at
    // least STARTED, and it recomposes on each new value.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Side effects are dispatched by type: errors only toggle the banner flag, while account
    // deletion leaves the screen through the caller.
    viewModel.sideEffect.handleSideEffect(LocalLifecycleOwner.current.lifecycleScope, LocalLifecycleOwner.current) {
        when (it) {
            is PreferencesSideEffect.Error -> {
                showGlobalError.value = true
            }
            // The view model only reports the deletion; navigating away after it is the caller's
            // job.
            PreferencesSideEffect.OnAccountDeleted -> {
                onAccountDeleted()
            }
        }
    }
    // The cast assumes successContent only runs while state is Success and throws otherwise;
    // onViewShown is called from initialContent, so it runs whenever the loading content composes.
    LantevexScaffold(uiState = state, successContent = {
        when (val data = (state as BaseViewModel.UiState.Success<PreferencesState>).data) {
            is PreferencesState.UserLoaded -> {
                // The banners and the settings share one scrolling column, so the banners scroll
                // away with the content instead of staying pinned.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The success banner is placed above the error banner, so if both are visible
                    // the success one appears first.
                    LantevexBanner(
                        visible = showChangePassword,
                        bannerType = BannerType.topSuccess,
                        content = { PasswordModifiedBannerContent() },
                    )
                    LantevexBanner(
                        visible = showGlobalError,
                        bannerType = BannerType.topError,
                        content = { GlobalErrorBannerContent() },
                    )
                    // The navigation callbacks read name and email from the UserLoaded data of the
                    // current Success state, so they receive the values shown on screen.
                    // onTakeoutClick likewise forwards the currently displayed takeoutUiModel, and
                    // the remaining actions are forwarded to the view model as they are.
                    SettingsScreen(
                        username = data.name,
                        email = data.email,
                        phone = data.phone,
                        consents = data.consents,
                        onModifyPersonalDataClick = {
                            onGoToModifyPersonalData(
                                data.name,
                                data.email,
                            )
                        },
                        onChangePasswordClick = {
                            onGoToChangePassword(data.email)
                        },
                        onValidatePhoneClick = {
                            viewModel.onValidatePhoneClick()
                        },
                        onCheckAlertsClick = {
                            viewModel.onCheckAlertsClick()
                        },
                        takeoutUiModel = data.takeoutUiModel,
                        onHowWeManageYourDataClick = {
                            viewModel.onHowWeManageYourDataClick()
                        },
                        onTakeoutClick = {
                            viewModel.onTakeoutClick(data.takeoutUiModel)
                        },
                        onConsentClicked = {
                            viewModel.onConsentClicked(it)
                        },
                        onConsentMoreInfoClicked = {
                            viewModel.onConsentMoreInfoClicked()
                        },
                        onDeleteProfileClick = {
                            viewModel.onDeleteProfileClick()
                        },
                    )
                }
            }
        }
    }, errorContent = {}, topBar = {
        TopBarComponent(
            title = RawString(stringResource(id = R.string.my_profile)),
            onBackClick = onBackPressed,
        )
    }, initialContent = {
        viewModel.onViewShown()
        LantevexLoading()
    })
}
