/*
 * Draws the recover-password confirmation screen as a full-width column: two body texts, then a
 * filled button and an outlined button stacked below them. The screen holds no state. Each button
 * passes its click straight to a callback from the caller, so opening mail and going back to login
 * both happen outside this code. Colours and typography come from RETheme.
 */
package com.zalsafen.lantevex.account.recoverpassword.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.baseui.R as baseR

@Composable
fun RememberPasswordConfirmationComponent(
    onOpenMail: () -> Unit,
    onBackToLogin: () -> Unit,
) {
    // The column takes the full width, so the buttons' own fillMaxWidth stretches them edge to
    // edge, while the texts stay aligned to the start edge.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.remember_password_confirmation_text),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body,
        )
        // 24dp separates the two texts and also the texts from the buttons. The gap between the
        // two buttons is 16dp.
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(id = R.string.remember_password_confirmation_subtext),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // This filled button is the primary action, and its click goes to onOpenMail unchanged.
        LantevexButtons.FilledLargeButton(
            onClick = onOpenMail,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.remember_password_confirmation_mail_button),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // This text comes from the shared base resources, not this module's strings.
        LantevexButtons.OutlinedLargeButton(
            onClick = onBackToLogin,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = baseR.string.error_unauthorized_action),
        )
    }
}
