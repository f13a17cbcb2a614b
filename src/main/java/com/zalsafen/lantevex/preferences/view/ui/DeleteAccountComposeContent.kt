/*
 * Connects the delete-account view model to a host ComposeView. A success state renders a modal
 * dialog into that view, and side effects are routed to the success or error callback. Both
 * streams are collected through lifecycle-bound extension helpers before step one is started.
 */
package com.zalsafen.lantevex.preferences.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.CustomDialogModalComposeComponent
import com.zalsafen.lantevex.preferences.view.viewmodel.DeleteAccountState
import com.zalsafen.lantevex.preferences.view.viewmodel.DeleteAccountStateSideEffect
import com.zalsafen.lantevex.preferences.view.viewmodel.DeleteAccountViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun DeleteAccountComposeContent(
    composeView: ComposeView,
    lifecycleScope: LifecycleCoroutineScope,
    lifecycle: Lifecycle,
    lifecycleOwner: LifecycleOwner,
    model: DeleteAccountViewModel = koinViewModel(),

    onDeleteAccountSuccess: () -> Unit,
    onDeleteAccountError: () -> Unit
) {
    // Only Success states render anything, and the cast of state.data requires every success
    // payload to be DeleteAccountStepSuccess.
    model.state.handleState(
        lifecycleScope = lifecycleScope,
        lifecycle = lifecycle
    ) { state ->
        if (state is BaseViewModel.UiState.Success) {
            // A fresh open flag is created for each success, so every new step starts with its
            // dialog shown, whatever the previous dialog's flag became.
            val openAlertDialog = mutableStateOf(true)
            // Replaces the host view's content rather than emitting into this composable, so the
            // dialog lives in the ComposeView passed in.
            composeView.setContent {
                RETheme {
                    CustomDialogModalComposeComponent(
                        uiModel = (state.data as DeleteAccountState.DeleteAccountStepSuccess).uiModel,
                        dialogState = openAlertDialog
                    )
                }
            }
        }
    }

    // Keying remember on both callbacks keeps one handler lambda across recompositions until
    // either callback changes.
    model.sideEffect.handleSideEffect(lifecycleScope, lifecycleOwner, remember(onDeleteAccountSuccess, onDeleteAccountError) {
        { sideEffect: DeleteAccountStateSideEffect ->
            when (sideEffect) {
                is DeleteAccountStateSideEffect.DeleteAccountError -> onDeleteAccountError()
                is DeleteAccountStateSideEffect.DeleteAccountSuccess -> onDeleteAccountSuccess()
            }
        }
    })

    // Runs after both collectors are registered, and runs again on each recomposition because it
    // is not wrapped in an effect.
    model.initializeStep1()
}
