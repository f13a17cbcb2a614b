/*
 * Compose screen shown after a magic link email is sent. From top to bottom it shows a centred
 * illustration, a description, the recipient address in bold, a reminder, and a full-width button.
 * It is stateless: the caller supplies the email and decides what the button click does.
 */
package com.zalsafen.lantevex.account.magiclink.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.account.ui.R

@Composable
fun MagicLinkComponent(
    email: String,
    onOpenEmailClick: () -> Unit
) {
    // The column fills the screen with 16dp of side padding and aligns its children to the start
    // edge, so every text sits on the left. Only the image overrides this alignment.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it. Its own align modifier centres it inside the start-aligned column.
        Image(
            painter = painterResource(id = R.drawable.magic_link_sent),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        Spacer(16.dp)

        Text(
            text = stringResource(R.string.magic_link_email_sent_description),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body
        )

        // Copies the body style and changes only the font weight, so the address keeps the same
        // size and colour as the description but stands out in bold.
        Text(
            text = email,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body.copy(fontWeight = FontWeight.Bold)
        )

        Spacer(16.dp)

        Text(
            text = stringResource(R.string.magic_link_email_sent_remember),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body
        )

        Spacer(24.dp)

        // The click is only passed on to onOpenEmailClick, and this composable opens nothing
        // itself. The label reuses a string resource from the remember-password confirmation flow.
        LantevexButtons.FilledLargeButton(
            onClick = onOpenEmailClick,
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(R.string.remember_password_confirmation_mail_button)
        )
    }
}
