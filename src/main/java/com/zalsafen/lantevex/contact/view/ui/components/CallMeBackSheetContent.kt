/*
 * Renders a call-me-back sheet in one of two forms chosen by the presentation model: a quick form
 * with an editable phone field, or a confirmation shown after a phone call. Button clicks go to
 * the view model, which records views and cancels against the contact track and emits side
 * effects. Those side effects are handled here, either updating the input error state or calling
 * the caller's navigation callbacks. The error label and visibility flag are mutable states shared
 * with the quick form, so setting them from a side effect redraws its error.
 */
package com.zalsafen.lantevex.contact.view.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.contact.ui.components.CallMeAfterPhoneCallContent
import com.fenlelia.lantevex.contact.ui.components.QuickCallMeBackComponent
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.contact.view.viewmodel.CallMeBackSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.CallMeBackViewModel
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun CallMeBackSheetContent(
    modifier: Modifier = Modifier,
    presentationModel: CallPhonePresentationModel,
    goToContactForm: (ContactArguments) -> Unit,
    onContactMessageSent: () -> Unit,
    onContactMessageNoSent: () -> Unit,
    onCancelClick: () -> Unit
) {
    val context = LocalContext.current
    // The view model is resolved through Koin, with the current context passed as its construction
    // parameter.
    val viewModel: CallMeBackViewModel = koinViewModel { parametersOf(context) }
    val showInputError = remember { mutableStateOf(false) }
    val labelInputError = remember { mutableStateOf("") }
    // Seeded once from the model's phone number. Because remember has no key, user edits survive
    // recomposition, and a later model with a different number does not reset the field.
    val phoneNumber = remember { mutableStateOf(presentationModel.userPhoneNumber) }

    // Only this branch collects a phone number, so only its OK click passes a typed value for the
    // view model to validate.
    if (presentationModel.showQuickCallMeBack) {
        QuickCallMeBackComponent(
            modifier,
            phoneNumber = phoneNumber,
            errorMessage = labelInputError,
            showError = showInputError,
            onOkClick = {
                viewModel.onQuickCallMeBackOkClicked(presentationModel, phoneNumber.value)
            },
            onCancelClick = {
                onCancelClick()
                viewModel.onCallMeBackSimpleCancelClicked(presentationModel.contactBarPhoneAndMessage.contactTrack)
            }
        )
        // Keyed on Unit, so the viewed event fires once when this branch enters composition rather
        // than on every recomposition.
        LaunchedEffect(Unit) {
            viewModel.onCallMeBackSimpleViewed(presentationModel.contactBarPhoneAndMessage.contactTrack)
        }
    } else {
        CallMeAfterPhoneCallContent(
            modifier = modifier,
            onOkClick = {
                viewModel.onCallMeBackOkClicked(presentationModel.contactBarPhoneAndMessage)
            },
            onCancelClick = {
                onCancelClick()
                viewModel.onCallMeBackCancelClicked(presentationModel.contactBarPhoneAndMessage.contactTrack)
            }
        )
        LaunchedEffect(Unit) {
            viewModel.onCallMeBackViewed(presentationModel.contactBarPhoneAndMessage.contactTrack)
        }
    }

    // Side effects are consumed using the current lifecycle owner and its coroutine scope.
    viewModel.sideEffect.handleSideEffect(
        LocalLifecycleOwner.current.lifecycleScope,
        LocalLifecycleOwner.current,
        block = { sideEffect ->
            when (sideEffect) {
                CallMeBackSideEffect.ContactMessageSent -> {
                    // Each outcome that leaves the form clears the error first, so no stale
                    // message remains on the field.
                    clearInputError(labelInputError, showInputError)
                    onContactMessageSent()
                }

                CallMeBackSideEffect.ContactMessageNoSent -> {
                    clearInputError(labelInputError, showInputError)
                    onContactMessageNoSent()
                }

                is CallMeBackSideEffect.GoToContactActivity -> {
                    clearInputError(labelInputError, showInputError)
                    goToContactForm(sideEffect.arguments)
                }

                // Validation failures only set the label and flag that the quick form reads. No
                // caller callback runs, so the sheet stays open.
                CallMeBackSideEffect.UserPhoneInvalid -> {
                    labelInputError.value = "Por favor, indícanos un teléfono válido."
                    showInputError.value = true
                }

                CallMeBackSideEffect.UserPhoneEmptyError -> {
                    labelInputError.value = "Este campo es obligatorio."
                    showInputError.value = true
                }
            }
        }
    )
}

/**
 * Resets both states together, so the flag and the label never disagree after an outcome.
 */
private fun clearInputError(
    labelInputError: MutableState<String>,
    showInputError: MutableState<Boolean>
) {
    labelInputError.value = ""
    showInputError.value = false
}
