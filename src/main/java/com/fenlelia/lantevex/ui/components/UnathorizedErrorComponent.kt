/*
 * Shows a long snackbar telling the user they are unauthorized, then logs out through
 * UnLockerService, which is fetched from Koin with the current context as its parameter. Only if
 * the user tapped the snackbar action does the lambda passed to logout open the login screen; a
 * dismissal just writes a debug log.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.zalsafen.lantevex.account.domain.service.UnLockerService
import com.zalsafen.lantevex.baseui.R
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import timber.log.Timber

@Composable
fun UnauthorizedErrorComponent(
    snackbarHostState: SnackbarHostState,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The service is resolved from Koin again on each recomposition, with the Android context
    // passed as the injection parameter.
    val unLockerService: UnLockerService =
        KoinJavaComponent.get(UnLockerService::class.java, parameters = { parametersOf(context) })

    // LaunchedEffect runs once when the component enters composition, so recompositions do not
    // launch another snackbar or another logout.
    LaunchedEffect(Unit) {
        scope.launch {
            val result = snackbarHostState
                .showSnackbar(
                    message = context.getString(R.string.error_unauthorized),
                    actionLabel = context.getString(R.string.error_unauthorized_action),
                    duration = SnackbarDuration.Long,
                )

            // showSnackbar suspends until the snackbar closes, so logout runs after that in both
            // cases; the result only decides what the lambda does.
            unLockerService.logout {
                when (result) {
                    SnackbarResult.Dismissed -> Timber.d("Snackbar dismissed")
                    SnackbarResult.ActionPerformed -> unLockerService.showLogin()
                }
            }
        }
    }
}
