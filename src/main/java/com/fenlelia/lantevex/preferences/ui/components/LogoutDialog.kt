/*
 * Shows a logout confirmation AlertDialog only while isVisible is true. The caller owns visibility
 * and has to clear it from onDismiss or onLogout, otherwise the dialog stays open. In normal mode
 * the dialog shows a confirm button wired to onLogout and a cancel button wired to onDismiss. In
 * error mode both buttons are removed and an error message appears, so the only way out is
 * onDismissRequest, which calls onDismiss.
 */
package com.fenlelia.lantevex.preferences.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

/**
 * UI tests use this tag to find the confirm button, so the tag must stay in sync with the modifier
 * below.
 */
const val CONFIRM_LOGOUT_BUTTON_TEST_TAG = "confirm_logout_button"

@Composable
fun LogoutDialog(
    isVisible: Boolean,
    isError: Boolean = false,
    onDismiss: () -> Unit,
    onLogout: () -> Unit
) {
    if (isVisible) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                if (!isError) {
                    // AlertDialog requires a confirmButton slot, so error mode passes a lambda
                    // that draws nothing, while the nullable dismissButton slot simply receives
                    // null.
                    LantevexButtons.FlatSmallButton(
                        onClick = onLogout,
                        modifier = Modifier.testTag(CONFIRM_LOGOUT_BUTTON_TEST_TAG),
                        text = stringResource(id = R.string.DisconnectConfirmBtnOK).uppercase()
                    )
                }
            },
            dismissButton = if (!isError) {
                {
                    LantevexButtons.FlatSmallButton(
                        onClick = onDismiss,
                        text = stringResource(id = R.string.DisconnectConfirmBtnKO).uppercase()
                    )
                }
            } else {
                null
            },
            title = {
                Text(
                    text = stringResource(id = R.string.DisconnectTitle),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.headline1
                )
            },
            text = {
                Text(
                    text = if (isError) {
                        // In error mode this message replaces the confirmation question, but the
                        // title stays the same.
                        stringResource(id = R.string.DisconnectKO)
                    } else {
                        stringResource(id = R.string.DisconnectConfirmMessage)
                    },
                    color = RETheme.colors.colorOnSurfaceDim2,
                    style = RETheme.typography.body
                )
            },
            shape = RoundedCornerShape(16.dp),
            containerColor = RETheme.colors.colorSurface
        )
    }
}
