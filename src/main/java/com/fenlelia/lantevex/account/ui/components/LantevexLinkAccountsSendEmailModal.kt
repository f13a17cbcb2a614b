/*
 * Lays out a full-screen Compose screen from top to bottom. It shows a banner supplied by the
 * caller, then a centered row of two 64dp icons joined by a "+", then three text blocks from
 * string resources, then a full-width button. The screen keeps no state. The caller decides what
 * the banner shows and what happens when the button is clicked.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

/**
 * UI tests find the button by this exact tag, so changing the value breaks them.
 */
const val SEND_OTP = "SEND_OTP"

@Composable
fun LantevexLinkAccountsSendEmailModal(
    bannerContent: @Composable () -> Unit,
    onSendOtpCodeClicked: () -> Unit,
) {
    RETheme {
        // The column fills the screen and aligns its children to the start edge; a child that
        // needs centering must override this with align.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(RETheme.colors.colorBackground),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The banner gets no padding here, so the caller controls its spacing.
            bannerContent()

            // This align overrides the column's Start alignment for this row only.
            Row(
                modifier = Modifier
                    .padding(
                        top = 16.dp
                    )
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription marks both images as decorative, so accessibility
                // services skip them.
                Image(
                    painter = painterResource(id = R.drawable.ic_lantevex_otp),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(64.dp),
                )

                // The "+" is a hard-coded literal rather than a string resource.
                Text(
                    text = "+",
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.display1,
                )

                // The first image has 16dp end padding and this one has 8dp start padding, so the
                // "+" sits 16dp from the left icon and 8dp from the right one.
                Image(
                    painter = painterResource(id = R.drawable.ic_google_otp),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(64.dp),
                )
            }

            // This text has no end padding, unlike the two body texts below, so a long line can
            // run to the right edge.
            Text(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 32.dp
                ),
                text = stringResource(R.string.link_accounts_text),
                style = RETheme.typography.display4
            )

            Text(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp
                ),
                text = stringResource(R.string.you_already_have_an_account),
                style = RETheme.typography.body1
            )

            // The 24dp bottom padding is the only gap between this text and the button.
            Text(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                    bottom = 24.dp
                ),
                text = stringResource(R.string.we_wont_import_any_data),
                style = RETheme.typography.body1
            )

            // The padding comes after fillMaxWidth, so it insets the button 16dp on each side.
            LantevexButtons.FilledLargeButton(
                onClick = onSendOtpCodeClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .testTag(SEND_OTP),
                text = stringResource(id = R.string.receive_otp_code)
            )
        }
    }
}

/**
 * The preview passes an empty banner and a no-op callback, so it shows only the fixed content.
 */
@Preview
@Composable
private fun PreviewLantevexLinkAccountsSendEmailModal() {
    RETheme {
        LantevexLinkAccountsSendEmailModal(
            bannerContent = {},
            onSendOtpCodeClicked = {}
        )
    }
}
