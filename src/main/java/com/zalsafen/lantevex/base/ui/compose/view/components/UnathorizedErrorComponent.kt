/*
 * Shows a long snackbar reporting an unauthorized error, with an action button, once when the
 * component enters composition. After the snackbar closes, it calls UnLockerService.logout with a
 * callback that opens the login screen only if the user tapped the action.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import android.content.Context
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
    val context: Context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Runs in the composable body without remember, so it is resolved from Koin on every
    // recomposition, with the current context passed as a parameter.
    val unlockerService: UnLockerService =
        KoinJavaComponent.get(UnLockerService::class.java, parameters = { parametersOf(context) })
    // Keyed on Unit, so the effect starts once per entry into composition and is not restarted by
    // recomposition.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            val snackbarMessage = context.getString(R.string.error_unauthorized)
            val actionLabel = context.getString(R.string.error_unauthorized_action)
            // showSnackbar suspends until the snackbar is dismissed or its action is tapped, so
            // logout cannot begin before the user's choice is known.
            val snackbarResult = snackbarHostState.showSnackbar(
                message = snackbarMessage,
                actionLabel = actionLabel,
                duration = SnackbarDuration.Long,
            )

            unlockerService.logout {
                // A dismissal without tapping the action is only logged.
                when (snackbarResult) {
                    SnackbarResult.Dismissed -> Timber.d("Snackbar dismissed")
                    SnackbarResult.ActionPerformed -> unlockerService.showLogin()
                }
            }
        }
    }
}
