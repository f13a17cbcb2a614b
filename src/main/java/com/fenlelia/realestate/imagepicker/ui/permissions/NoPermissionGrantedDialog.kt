/*
 * Shows a modal alert dialog with the given message and two small flat buttons, a settings button
 * that calls onConfirmClicked and a close button that calls onNoPermissionsDismiss, with both
 * labels upper-cased under Locale.ROOT so the result does not depend on the device language.
 */
package com.fenlelia.realestate.imagepicker.ui.permissions

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.imagepicker.R
import com.fenlelia.realestate.theme.RETheme

import java.util.Locale

@Composable
fun NoPermissionGrantedDialog(
    text: String,
    onConfirmClicked: () -> Unit,
    onNoPermissionsDismiss: () -> Unit
) {
    // showDialog starts true and nothing here sets it to false, so the dialog stays up for as long
    // as the caller keeps this function in the composition.
    var showDialog by remember { mutableStateOf(true) }
    if (showDialog) {
        // The empty onDismissRequest means a back press or an outside tap does nothing, so the
        // dialog is left only through the two button callbacks.
        AlertDialog(
            onDismissRequest = { },
            confirmButton = {
                LantevexButtons.FlatSmallButton(
                    onClick = onConfirmClicked,
                    text = stringResource(R.string.permissions_settings_button).uppercase(Locale.ROOT)
                )
            },
            dismissButton = {
                LantevexButtons.FlatSmallButton(
                    onClick = onNoPermissionsDismiss,
                    text = stringResource(R.string.permissions_close_button).uppercase(Locale.ROOT)
                )
            },
            text = {
                Text(
                    text = text,
                    style = RETheme.typography.body,
                    color = RETheme.colors.colorOnSurfaceDim2
                )
            },
            shape = RoundedCornerShape(16.dp),
            containerColor = RETheme.colors.colorSurface
        )
    }
}
