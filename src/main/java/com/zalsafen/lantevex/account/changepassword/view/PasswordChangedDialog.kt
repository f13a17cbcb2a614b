/*
 * Shows a blocking dialog with a title, a body text and one button that calls onNavToLogin. Back
 * press and taps outside the dialog are disabled, and onDismissRequest does nothing, so the button
 * is the only action this code offers. The dialog keeps no visibility state of its own, so it
 * stays on screen for as long as the caller keeps composing it.
 */
package com.zalsafen.lantevex.account.changepassword.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.account.ui.R

@Composable
fun PasswordChangedDialog(
    onNavToLogin: () -> Unit,
) {
    // The empty onDismissRequest and the two false flags work together: the platform sends no
    // dismiss requests, and any request that does arrive is ignored.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // The surface gives the dialog 16dp rounded corners and the theme's surface color. Both
        // texts below use colorOnSurface to match that background.
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = RETheme.colors.colorSurface
        ) {
            Column(
                Modifier.padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.change_password_dialog_title),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.title3
                )
                // This gap is 16dp between the title and the body, half the 32dp gap left before
                // the button row.
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(id = R.string.change_password_dialog_text),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.body
                )
                Spacer(modifier = Modifier.height(32.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // This weighted spacer takes all of the row's free width. That pushes the
                    // button to the trailing end, even though the row uses Arrangement.Start.
                    Spacer(modifier = Modifier.weight(1f))
                    // The text comes from the baseui module's resources. It is uppercased with
                    // Kotlin's locale-independent rules rather than the device locale.
                    LantevexButtons.FlatMediumButton(
                        text = stringResource(id = com.zalsafen.lantevex.baseui.R.string.error_unauthorized_action).uppercase(),
                        onClick = onNavToLogin
                    )
                }
            }
        }
    }
}
