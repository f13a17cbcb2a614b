/*
 * Shows an alert dialog saying the user's consents were updated, but only while show is true. The
 * caller owns that flag. The OK button and a dismiss request both call onDismiss, so the caller
 * must clear the flag there or the dialog stays open.
 */
package com.fenlelia.lantevex.preferences.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

@Composable
fun ConsentsUpdatedDialog(
    show: Boolean,
    onDismiss: () -> Unit,
) {
    // When show is false, nothing is composed, so the dialog is hidden by recomposing with false.
    if (show) {
        AlertDialog(
            containerColor = RETheme.colors.colorSurface,
            shape = RoundedCornerShape(16.dp),
            onDismissRequest = onDismiss,
            title = { Text(text = stringResource(R.string.consents_modal_updated_title)) },
            text = { Text(text = stringResource(R.string.consents_modal_updated_message)) },
            confirmButton = {
                LantevexButtons.FlatSmallButton(
                    onClick = onDismiss,
                    text = stringResource(R.string.consents_modal_updated_button_ok).uppercase(),
                )
            },
        )
    }
}
