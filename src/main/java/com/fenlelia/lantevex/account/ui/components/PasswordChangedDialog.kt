/*
 * Shows a modal notice that the password was changed, with a single button that calls
 * onNavToLogin. Back presses, outside taps and dismiss requests are all ignored, so the button is
 * the only way out. The caller must take the dialog out of composition inside that callback, since
 * nothing here hides it.
 */
package com.fenlelia.lantevex.account.ui.components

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
import com.fenlelia.lantevex.account.R
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import java.util.Locale

@Composable
fun PasswordChangedDialog(onNavToLogin: () -> Unit) {
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = RETheme.colors.colorSurface
        ) {
            // Title, body and button stack top to bottom inside 24dp of padding, with gaps of 16dp
            // and then 32dp.
            Column(
                modifier = Modifier
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.change_password_dialog_title),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.title3

                )

                Spacer(Modifier.height(16.dp))

                Text(
                    text = stringResource(R.string.change_password_dialog_text),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.body
                )

                Spacer(Modifier.height(32.dp))

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The weighted Spacer takes whatever width the button leaves in the row, which
                    // pushes the button to the trailing edge.
                    Spacer(Modifier.weight(1f))

                    // The label comes from the baseui module's string resources, not this module's
                    // R. It is uppercased with Locale.ROOT so the result does not change with the
                    // device language; under a Turkish locale, for example, a lowercase i would
                    // otherwise become a dotted capital İ.
                    LantevexButtons.FlatMediumButton(
                        onClick = onNavToLogin,
                        text = stringResource(com.zalsafen.lantevex.baseui.R.string.error_unauthorized_action).uppercase(Locale.ROOT)
                    )
                }
            }
        }
    }
}
