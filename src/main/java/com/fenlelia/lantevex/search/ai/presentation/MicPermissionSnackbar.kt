/*
 * Shows the microphone permission rationale in a snackbar with a settings action.
 */
package com.fenlelia.lantevex.search.ai.presentation

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

internal suspend fun showMicPermissionSnackbar(
    snackbarHostState: SnackbarHostState,
    context: Context,
    onGoToSettings: () -> Unit,
) {
    val message = context.getString(R.string.mic_permission_rationale)
    val actionLabel = context.getString(com.zalsafen.lantevex.baseui.R.string.action_settings)
    val result = snackbarHostState.showSnackbar(message = message, actionLabel = actionLabel)
    // showSnackbar suspends until the snackbar closes; onGoToSettings runs only if the action was
    // tapped.
    if (result == SnackbarResult.ActionPerformed) onGoToSettings()
}
