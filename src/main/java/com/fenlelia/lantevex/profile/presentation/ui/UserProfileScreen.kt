/*
 * Shows a profile form where the user can edit their display name, while the email is shown
 * read-only. UserProfileScreen gets a UserProfileViewModel from Koin, passing it the hosting
 * Activity, and hands it to UserProfileView. UserProfileView draws the content that matches the
 * view model's UI state. It also keeps local Compose flags for loading, server error, name
 * validation and success. The save button checks the name and then calls updateUserProfile. Side
 * effects from the view model update the flags, and a success flag makes the screen call
 * onNameChanged with the saved name.
 */
package com.fenlelia.lantevex.profile.presentation.ui

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.account.presentation.viewmodel.UserProfileSideEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.UserProfileState
import com.fenlelia.lantevex.account.presentation.viewmodel.UserProfileViewModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TextFieldOutlinedWithIconComposeComponent
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.profile.presentation.R
import com.zalsafen.lantevex.profile.ui.components.R as ComponentsR
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Screen that contains composables that display all the correct graphic components for
 * [UserProfileViewModel] business logic
 */
@Composable
fun UserProfileScreen(
    email: String,
    userName: String,
    onBackPressed: () -> Unit,
    onNameChanged: (String) -> Unit
) {

    // LocalActivity.current can be null, so this cast throws unless the screen is hosted inside an
    // Activity.
    val activity = LocalActivity.current as Activity

    // The Activity goes to the view model's Koin definition as a constructor parameter.
    val model: UserProfileViewModel =
        koinViewModel(
            parameters = { parametersOf(activity) }
        )

    // The caller's email and userName only seed local state in UserProfileView. Later changes to
    // these arguments do not reset the fields.
    UserProfileView(
        model = model,
        userName = userName,
        email = email,
        onBackPressed = onBackPressed,
        onNameChanged = onNameChanged
    )
}

@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
fun UserProfileView(
    model: UserProfileViewModel,
    userName: String,
    email: String,
    onBackPressed: () -> Unit,
    onNameChanged: (String) -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // does not update in the background.
    val state by model.state.collectAsStateWithLifecycle()

    // These use remember rather than rememberSaveable, so they last across recompositions but not
    // across Activity recreation. Nothing in this file sets isNameSuccessfullyChanged,
    // isServerError or isNameEmptyError back to false.
    val isNameSuccessfullyChanged = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val isServerError = remember { mutableStateOf(false) }
    val userNameState = remember { mutableStateOf(userName) }
    val emailState = remember { mutableStateOf(email) }
    val isNameEmptyError = remember { mutableStateOf(false) }

    // The effect is keyed on the flag, so it runs when the flag changes. For example, when the
    // flag goes from false to true, onNameChanged gets the current field text. A second
    // NameChangedSuccess sets true again, which leaves the key unchanged, so the callback runs
    // only once per composition.
    LaunchedEffect(isNameSuccessfullyChanged.value) {
        if (isNameSuccessfullyChanged.value) {
            onNameChanged(userNameState.value)
        }
    }

    // LantevexScaffold picks which content lambda to show from uiState. The cast inside
    // successContent depends on that lambda being used only for a Success state.
    LantevexScaffold(
        uiState = state,
        successContent = {
            val success = state as BaseViewModel.UiState.Success<UserProfileState>
            when (success.data) {
                is UserProfileState.Loaded -> {
                    // While a Loading side effect reports visible = true, the whole form is
                    // replaced by the spinner.
                    if (isLoading.value) {
                        LantevexLoading()
                    } else {
                        Column(
                            modifier = Modifier
                                .verticalScroll(rememberScrollState())
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            // The banner receives the MutableState itself rather than its value.
                            LantevexBanner(
                                visible = isServerError,
                                bannerType = BannerType.topError,
                                content = {
                                    Text(text = stringResource(id = R.string.aux_common_error_connection))
                                }
                            )

                            // The name field is given userNameState as a MutableState instead of a
                            // String. On save, its value is read again.
                            TextFieldOutlinedWithIconComposeComponent(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(0.dp, 0.dp, 0.dp, 12.dp),
                                text = userNameState,
                                showError = isNameEmptyError,
                                leadingIconRes = R.drawable.icon_account,
                                supportingContent = {
                                    if (isNameEmptyError.value) Text(
                                        text = stringResource(ComponentsR.string.error_empty_username),
                                        color = RETheme.colors.colorError,
                                        style = RETheme.typography.smallExtraSubhead
                                    )
                                },
                                keyboardType = KeyboardType.Text
                            )

                            // This adds 16dp between the name and email fields, on top of the 12dp
                            // bottom padding on each field.
                            Spacer(16.dp)

                            // With enabled = false, the email is only displayed and is never sent
                            // in the update.
                            TextFieldOutlinedWithIconComposeComponent(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(0.dp, 0.dp, 0.dp, 12.dp),
                                text = emailState,
                                leadingIconRes = R.drawable.icon_email,
                                keyboardType = KeyboardType.Email,
                                enabled = false,
                            )


                            // remember(model) keeps the same lambda instance across recompositions
                            // unless the model changes. The lambda reads userNameState.value at
                            // click time, so it always checks the latest text. For example, an
                            // empty name sets isNameEmptyError and sends no request, while "Ann"
                            // calls updateUserProfile(name = "Ann").
                            val onNameEmptyError = remember(model) {
                                {
                                    if (userNameState.value.isEmpty()) {
                                        isNameEmptyError.value = true
                                    } else {
                                        model.updateUserProfile(
                                            name = userNameState.value
                                        )
                                    }
                                }
                            }

                            // The button applies the validation above before any network call.
                            LantevexButtons.FilledLargeButton(
                                onClick = onNameEmptyError,
                                modifier = Modifier
                                    .padding(top = 32.dp)
                                    .fillMaxWidth(),
                                text = stringResource(id = ComponentsR.string.save_changes_button)
                            )
                        }
                    }
                }
            }
        },
        errorContent = {},
        topBar = {
            TopBarComponent(
                title = RawString(stringResource(R.string.profile_data)),
                onBackClick = onBackPressed,
            )
        },
        initialContent = {
            model.onViewShown()
            LantevexLoading()
        }
    )

    // Each side effect from the view model is turned into local state. Handling is tied to the
    // composition's LifecycleOwner and its lifecycleScope.
    model.sideEffect.handleSideEffect(
        LocalLifecycleOwner.current.lifecycleScope,
        LocalLifecycleOwner.current
    ) { sideEffect ->
        when (sideEffect) {
            is UserProfileSideEffect.Loading -> isLoading.value = sideEffect.visible
            // This sets the flag that the banner above receives, so a failed request shows the
            // connection error over the form.
            UserProfileSideEffect.ServerError -> {
                isServerError.value = true
            }

            // This sets the flag that triggers the LaunchedEffect above, which then reports the
            // new name to the caller.
            UserProfileSideEffect.NameChangedSuccess -> {
                isNameSuccessfullyChanged.value = true
            }
        }
    }
}
