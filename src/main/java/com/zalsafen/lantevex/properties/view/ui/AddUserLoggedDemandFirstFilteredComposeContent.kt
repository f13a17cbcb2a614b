/*
 * Connects a view model to a ComposeView by listening to the model's state and side-effect
 * streams, with the model supplied by Koin unless the caller passes one. A Success state replaces
 * the view's content with a themed dialog built from the filter result. Success and error side
 * effects call the matching callback, so the caller decides what happens next.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.compose.koinViewModel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.CustomDialogModalComposeComponent
import com.zalsafen.lantevex.properties.view.viewmodel.AddUserLoggedDemandFirstFilteredSideEffect
import com.zalsafen.lantevex.properties.view.viewmodel.AddUserLoggedDemandFirstFilteredState
import com.zalsafen.lantevex.properties.view.viewmodel.AddUserLoggedDemandFirstFilteredViewModel

@Composable
fun AddUserLoggedDemandFirstFilteredComposeContent(
    composeView: ComposeView,
    lifecycleScope: LifecycleCoroutineScope,
    lifecycle: Lifecycle,
    lifecycleOwner: LifecycleOwner,
    onAddDemandSuccess: () -> Unit,
    onAddDemandError: () -> Unit,
    model: AddUserLoggedDemandFirstFilteredViewModel = koinViewModel()
) {

    // States other than Success are ignored, so whatever content was set before stays on screen.
    model.state.handleState(
        lifecycleScope = lifecycleScope,
        lifecycle = lifecycle,
        block = { state ->
            if (state is BaseViewModel.UiState.Success) {
                // A new open state is made for each Success, so every success shows the dialog
                // again and the dialog gets this state to work with.
                val showDialog = mutableStateOf(true)
                // Calling setContent replaces any dialog set by an earlier Success.
                composeView.setContent {
                    RETheme {
                        CustomDialogModalComposeComponent(
                            uiModel = (state.data as AddUserLoggedDemandFirstFilteredState.GetFilterUseCaseSuccess).uiModel,
                            dialogState = showDialog
                        )
                    }
                }
            }
        }
    )


    model.sideEffect.handleSideEffect(
        lifecycleScope = lifecycleScope,
        lifecycleOwner = lifecycleOwner,
        block = { event ->
            when (event) {
                is AddUserLoggedDemandFirstFilteredSideEffect.AddUserLoggedDemandFirstFilteredSuccess -> {
                    onAddDemandSuccess()
                }
                is AddUserLoggedDemandFirstFilteredSideEffect.AddUserLoggedDemandFirstFilteredError -> {
                    onAddDemandError()
                }
            }
        }
    )
}
