/*
 * Shows the call-me-back sheet in one of two forms chosen by
 * presentationModel.showQuickCallMeBack: a quick form with a phone input and error display, or a
 * plain confirm/cancel prompt. A Koin-resolved CallMeBackViewModel receives the button clicks and
 * view events. Its sideEffect stream drives the outcome: navigation and sent/not-sent results go
 * to the caller's callbacks, while phone validation results are written into the error state that
 * only the quick form displays. The error state is cleared before any callback leaves the sheet.
 */
package com.zalsafen.lantevex.contact.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.contact.presentation.model.CallPhonePresentationModel
import com.fenlelia.lantevex.contact.ui.components.CallMeAfterPhoneCallContent
import com.fenlelia.lantevex.contact.ui.components.QuickCallMeBackComponent
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.CallMeBackSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.CallMeBackViewModel
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun CallMeBackSheetContent(
    modifier: Modifier = Modifier,
    presentationModel: CallPhonePresentationModel,
    goToContactForm: (contactArgs: ContactArguments) -> Unit,
    onContactMessageSent: () -> Unit,
    onContactMessageNoSent: () -> Unit,
    onCancelClick: () -> Unit,
) {
    val context = LocalContext.current
    // The current Context is passed as a Koin parameter when the view model is created.
    val viewModel = koinViewModel<CallMeBackViewModel> {
        parametersOf(context)
    }

    var showInputError = remember { mutableStateOf(false) }
    var labelInputError = remember { mutableStateOf("") }
    // Seeded from presentationModel only on first composition; because remember has no key here, a
    // later userPhoneNumber value does not overwrite what the user has typed.
    var quickCallMeUserPhone = remember { mutableStateOf(presentationModel.userPhoneNumber) }

    if (presentationModel.showQuickCallMeBack) {
        // The lambda captures the state holder, not its value, so the number sent is whatever is
        // in the input at click time; the trailing Unit makes the lambda type () -> Unit.
        val onOkClick = remember(viewModel, presentationModel, quickCallMeUserPhone) {
            {
                viewModel.onQuickCallMeBackOkClicked(presentationModel, quickCallMeUserPhone.value)
                Unit
            }
        }
        // The caller's cancel callback runs before the view model records the cancel with the
        // contact track.
        val onCancelButtonClick = remember(viewModel, presentationModel, onCancelClick) {
            {
                onCancelClick.invoke()
                viewModel.onCallMeBackSimpleCancelClicked(presentationModel.contactBarPhoneAndMessage.contactTrack)
            }
        }
        QuickCallMeBackComponent(
            modifier = modifier,
            phoneNumber = quickCallMeUserPhone,
            errorText = labelInputError,
            hasError = showInputError,
            onCallMeBackClick = onOkClick,
            onCancelClick = onCancelButtonClick,
        )
        // Runs once when this branch is first displayed, not on every recomposition.
        LaunchedEffect(Unit) {
            viewModel.onCallMeBackSimpleViewed(presentationModel.contactBarPhoneAndMessage.contactTrack)
        }
    } else {
        val onOkClick = remember(viewModel, presentationModel) {
            {
                viewModel.onCallMeBackOkClicked(presentationModel.contactBarPhoneAndMessage)
                Unit
            }
        }
        val onCancelButtonClick = remember(viewModel, presentationModel, onCancelClick) {
            {
                onCancelClick.invoke()
                viewModel.onCallMeBackCancelClicked(presentationModel.contactBarPhoneAndMessage.contactTrack)
            }
        }
        CallMeAfterPhoneCallContent(
            modifier = modifier,
            onCallMeBackClick = onOkClick,
            onCancelClick = onCancelButtonClick,
        )
        // Keyed on Unit like the quick branch, so a new presentationModel while this branch stays
        // shown does not record a second view; switching branches does run the other branch's
        // effect.
        LaunchedEffect(Unit) {
            viewModel.onCallMeBackViewed(presentationModel.contactBarPhoneAndMessage.contactTrack)
        }
    }

    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current

    // The handler is remembered against the error states and the caller callbacks, so it is
    // rebuilt only when one of those changes.
    viewModel.sideEffect.handleSideEffect(
        lifecycleScope = lifecycleOwner.lifecycleScope,
        lifecycleOwner = lifecycleOwner,
        onSideEffectReceived = remember(
            showInputError,
            labelInputError,
            onContactMessageNoSent,
            onContactMessageSent,
            goToContactForm,
        ) {
            { sideEffect: CallMeBackSideEffect ->
                when (sideEffect) {
                    is CallMeBackSideEffect.GoToContactActivity -> {
                        clearInputError(labelInputError, showInputError)
                        goToContactForm(sideEffect.arguments)
                    }

                    CallMeBackSideEffect.ContactMessageNoSent -> {
                        clearInputError(labelInputError, showInputError)
                        onContactMessageNoSent.invoke()
                    }

                    CallMeBackSideEffect.ContactMessageSent -> {
                        clearInputError(labelInputError, showInputError)
                        onContactMessageSent.invoke()
                    }

                    // Both validation results set the label and the flag together; the flag is the
                    // state passed to the quick form as hasError.
                    CallMeBackSideEffect.UserPhoneEmptyError -> {
                        labelInputError.value = "Este campo es obligatorio."
                        showInputError.value = true
                    }

                    CallMeBackSideEffect.UserPhoneInvalid -> {
                        labelInputError.value = "Por favor, indícanos un teléfono válido."
                        showInputError.value = true
                    }
                }
            }
        },
    )
}

/**
 * Resets both error fields together so the label and the flag never disagree after a navigation or
 * send outcome.
 */
private fun clearInputError(
    labelInputError: MutableState<String>,
    showInputError: MutableState<Boolean>,
) {
    labelInputError.value = ""
    showInputError.value = false
}
