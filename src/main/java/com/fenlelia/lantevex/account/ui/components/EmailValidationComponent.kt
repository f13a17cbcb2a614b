/*
 * Builds a full-screen Compose view that tells the user a validation email was sent to the given
 * address. It shows a close icon, an illustration, a title, a body and a support link, with two
 * full-width buttons pinned to the bottom. The screen holds no state of its own. Each of its four
 * user actions is passed straight to one of the four lambdas, so the caller decides what closing,
 * opening mail, resending and contacting support do.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.parseBold

@Composable
fun EmailValidationComponent(
    email: String,
    onCloseClicked: () -> Unit,
    onOpenEmailClicked: () -> Unit,
    onResendEmailClicked: () -> Unit,
    onContactClicked: () -> Unit
) {
    // Every color and text style below is read from RETheme.colors and RETheme.typography inside
    // this wrapper.
    RETheme {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Padding comes before size in the chain, so the 16 dp offset sits outside the 24 dp
            // box the button is given.
            IconButton(
                onClick = { onCloseClicked() },
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .size(24.dp),
                content = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        tint = RETheme.colors.colorPrimary
                    )
                }
            )
            Image(
                painter = painterResource(id = R.drawable.ic_email_validation),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 32.dp),
            )
            Text(
                text = stringResource(id = R.string.email_validation_title),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 32.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
                style = RETheme.typography.title2
            )
            // The email is passed as the format argument of the body string resource, and
            // parseBold then turns the formatted text into the styled text shown.
            Text(text = stringResource(id = R.string.email_validation_body, email).parseBold(),
                modifier = Modifier.padding(16.dp),
                style = RETheme.typography.body
            )
            // Of the two Texts in this row, only the second has a click handler, so a tap on the
            // prompt text does nothing.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(
                    text = stringResource(id = R.string.email_validation_incorrect_email),
                    modifier = Modifier.padding(start = 16.dp, end = 4.dp),
                    style = RETheme.typography.small
                )
                Text(
                    text = stringResource(id = R.string.email_validation_contact_support),
                    modifier = Modifier.clickable { onContactClicked() },
                    style = RETheme.typography.link2,
                    color = RETheme.colors.colorPrimary,
                )
            }
            // Inside a Column that fills the screen, weight(1f) lets the spacer take all leftover
            // height, which pushes both buttons to the bottom edge.
            Spacer(modifier = Modifier.weight(1f))
            LantevexButtons.FilledLargeButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(id = R.string.email_validation_open_email_cta),
                onClick = { onOpenEmailClicked() }
            )
            // This padding is on all sides, unlike the horizontal-only padding above, so it gives
            // both the gap between the two buttons and the bottom margin.
            LantevexButtons.OutlinedLargeButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp), text =
                stringResource(id = R.string.email_validation_resend_cta),
                onClick = { onResendEmailClicked() }
            )
        }
    }
}

/**
 * Renders the screen inside LantevexThemePreview with a placeholder address and no-op callbacks.
 */
@Preview
@Composable
private fun EmailValidationScreenPreview() {
    LantevexThemePreview {
        EmailValidationComponent(
            email = "examplemail@mail.example",
            onCloseClicked = {},
            onOpenEmailClicked = {},
            onResendEmailClicked = {},
            onContactClicked = {}
        )
    }
}
