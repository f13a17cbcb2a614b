/*
 * Lays out the screen shown once a link email has been sent: a close button, an illustration, the
 * recipient address in bold, a reminder, and a full-width button that calls the view model's
 * openMail. Closing is left to the caller through onCloseClicked. The view model is the one piece
 * of behaviour resolved here, and the screen keeps no state of its own.
 */
package com.fenlelia.lantevex.account.presentation.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.account.presentation.R
import com.fenlelia.lantevex.account.presentation.viewmodel.MagicLinkViewModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun MagicLinkSentScreen(email: String, onCloseClicked: () -> Unit) {
    val context = LocalContext.current
    // Koin resolves the view model with the current Android Context passed as its construction
    // parameter. That gives openMail a Context to work with.
    val viewModel: MagicLinkViewModel = koinInject(parameters = { parametersOf(context) })

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The lambda forwards each tap to onCloseClicked without adding any behaviour of its own.
        IconButton(
            onClick = { onCloseClicked() },
            modifier = Modifier
                .padding(top = 8.dp)
                .size(28.dp)
        ) {
            Icon(
                Icons.Outlined.Close,
                tint = RETheme.colors.colorOnSurface,
                contentDescription = ""
            )
        }

        Spacer(size = 16.dp)

        Text(
            text = stringResource(R.string.magic_link_email_sent_description),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body
        )

        Spacer(size = 16.dp)

        // Only this image is centred; the other children keep the column's start alignment.
        Image(
            painter = painterResource(id = R.drawable.magic_link_sent),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        Spacer(size = 16.dp)

        Text(
            text = stringResource(R.string.magic_link_email_sent_description),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body
        )

        // The address is shown exactly as passed in, with the body style copied and only its
        // weight changed to bold.
        Text(
            text = email,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body.copy(fontWeight = FontWeight.Bold)
        )

        Spacer(size = 16.dp)

        Text(
            text = stringResource(R.string.magic_link_email_sent_remember),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body
        )

        Spacer(size = 24.dp)

        // A method reference binds the button to this view model instance, so the call goes to the
        // Koin-resolved object above.
        LantevexButtons.FilledLargeButton(
            onClick = viewModel::openMail,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.remember_password_confirmation_mail_button)
        )
    }
}

@Preview
@Composable
private fun MagicLinkComponentPreview() {
    RETheme {
        // The preview passes a sample address and an empty close callback, wrapped in RETheme so
        // the theme colours and typography resolve.
        MagicLinkSentScreen("user@mail.example") { }
    }
}
