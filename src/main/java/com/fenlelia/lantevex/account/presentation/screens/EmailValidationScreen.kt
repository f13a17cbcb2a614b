/*
 * Shows the email-validation screen, resolving its view model through Koin with the current
 * Android context. On first composition it passes the login source and the optional token to
 * onViewShown. Side effects collected from the view model set local error or sent flags or
 * navigate home. Close and open-email clicks report to the view model before calling the caller's
 * callbacks, resend goes only to the view model, and contact goes only to the caller.
 */
package com.fenlelia.lantevex.account.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlelia.lantevex.account.presentation.viewmodel.EmailValidationSideEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.EmailValidationViewModel
import com.fenlelia.lantevex.account.ui.components.EmailValidationComponent
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
internal fun EmailValidationScreen(
    email: String,
    loginSource: String,
    emailValidationToken: String?,
    onCloseClicked: (Int) -> Unit,
    openEmail: () -> Unit,
    openContactForm: () -> Unit,
    goToHome: () -> Unit,
) {
    val context = LocalContext.current
    // The context is handed to Koin as a definition parameter when the view model is resolved.
    val emailValidationViewModel: EmailValidationViewModel = koinInject { parametersOf(context) }

    var emailErrorState by remember { mutableStateOf(false) }
    var emailSentState by remember { mutableStateOf(false) }

    // Before the first emission the state is null and falls to the else branch; collection pauses
    // while the lifecycle is below STARTED.
    val state by emailValidationViewModel.sideEffect.collectAsStateWithLifecycle(initialValue = null)
    // This runs on every recomposition; goToHome is launched once while the state
    // stays EmailValidated.
    when (state) {
        EmailValidationSideEffect.EmailError -> {
            emailErrorState = true
        }

        EmailValidationSideEffect.EmailSent -> {
            emailSentState = true
        }

        EmailValidationSideEffect.EmailValidated -> {
            // Keyed on state, so recomposition does not relaunch it; leaving this branch cancels
            // the effect.
            LaunchedEffect(state) {
                goToHome()
            }
        }

        else -> {}
    }

    // The Unit key means onViewShown runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        emailValidationViewModel.onViewShown(loginSource, emailValidationToken)
    }

    // The close handler passes 1801 to onCloseClicked after notifying the view model.
    EmailValidationComponent(
        email,
        onCloseClicked = {
            emailValidationViewModel.onEmailValidationClosed()
            onCloseClicked(1801)
        },
        onOpenEmailClicked = {
            emailValidationViewModel.onOpenEmailClicked()
            openEmail()
        },
        onResendEmailClicked = {
            emailValidationViewModel.onResendEmailClicked()
        },
        onContactClicked = { openContactForm() },
    )
}
