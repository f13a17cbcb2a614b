/*
 * Shows a full-screen step where the user types a code sent to their email so that two accounts
 * can be linked. It stacks these from top to bottom: a banner supplied by the caller, two icons
 * joined by a plus sign, a confirmation banner naming the email, a code input, and two buttons.
 * The caller owns the code text and the automatic-introduction flag as MutableState, so the caller
 * and this screen read and write the same values. The code is submitted through
 * onLinkAccountsClicked from one of two places: the link button, or an effect keyed on the flag. A
 * private preview renders the screen with a six-character code.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexCodeInput
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.parseBold

/**
 * The Boolean passed to onLinkAccountsClicked is the flag's value when the effect submits, and
 * always false when the button submits. The callback gets the code exactly as held in
 * otpCodeIntroduced.
 */
@Composable
fun LantevexLinkAccountsIntroduceCodeModal(
    bannerContent: @Composable () -> Unit,
    onLinkAccountsClicked: (String, Boolean) -> Unit,
    onRequestNewCodeClicked: () -> Unit,
    userEmail: String,
    otpCodeIntroduced: MutableState<String>,
    otpAutomaticallyIntroduced: MutableState<Boolean>,
) {
    // Submits a complete 6-digit code as soon as the automatic-introduction flag changes
    LaunchedEffect(otpAutomaticallyIntroduced.value) {
        // The effect restarts only when the flag's value changes, not when the code changes, so
        // typing six characters by hand never submits by itself. It also runs on first
        // composition. Flipping the flag from false to true while the code is "123456" calls
        // onLinkAccountsClicked("123456", true). With a five-character code, nothing is sent until
        // the flag changes again. The check counts characters, not digits.
        if (otpCodeIntroduced.value.length == 6) {
            onLinkAccountsClicked(otpCodeIntroduced.value, otpAutomaticallyIntroduced.value)
        }
    }

    // The colors and typography read below come from RETheme.
    RETheme {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(RETheme.colors.colorBackground),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The banner is drawn first and gets no padding from this screen.
            bannerContent()

            // align overrides the column's start alignment for this row only, so the two icons sit
            // centred while the other children start at the left.
            Row(
                modifier =
                    Modifier
                        .padding(top = 16.dp)
                        .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The contentDescription is null, so accessibility services treat these icons as
                // decorative.
                Image(
                    modifier =
                        Modifier
                            .padding(end = 16.dp)
                            .size(64.dp),
                    painter = painterResource(id = R.drawable.ic_lantevex_otp),
                    contentDescription = null,
                )

                Text(
                    text = "+",
                    style = RETheme.typography.display1,
                    color = RETheme.colors.colorOnSurface,
                )

                Image(
                    modifier =
                        Modifier
                            .padding(start = 8.dp)
                            .size(64.dp),
                    painter = painterResource(id = R.drawable.ic_google_otp),
                    contentDescription = null,
                )
            }

            Text(
                text = stringResource(id = R.string.code_sent_title),
                style = RETheme.typography.display4,
                modifier =
                    Modifier.padding(
                        start = 16.dp,
                        top = 32.dp,
                        bottom = 16.dp,
                    ),
            )

            Row(
                modifier =
                    Modifier
                        .padding(horizontal = 16.dp)
                        .background(
                            color = RETheme.colors.colorSuccessContainer,
                            shape = RoundedCornerShape(16.dp),
                        ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    modifier =
                        Modifier
                            .padding(
                                start = 16.dp,
                                top = 16.dp,
                            )
                            .size(24.dp),
                    painter = painterResource(id = R.drawable.ic_otp_sent_success),
                    contentDescription = null,
                )
                // userEmail is formatted into the string resource, and the result is passed
                // through parseBold before it is shown.
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = stringResource(R.string.email_sent_banner, userEmail).parseBold(),
                    style = RETheme.typography.body2,
                    color = RETheme.colors.colorOnSuccessContainer,
                )
            }

            Text(
                text = stringResource(id = R.string.link_otp_code_check_email),
                style = RETheme.typography.body1,
                modifier =
                    Modifier.padding(
                        start = 16.dp,
                        top = 24.dp,
                    ),
            )

            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.link_code),
                    style = RETheme.typography.body1,
                    modifier =
                        Modifier.padding(
                            start = 16.dp,
                            top = 24.dp,
                        ),
                )

                // The weighted spacer takes up the free width, which pushes the clear link to the
                // right edge.
                Spacer(modifier = Modifier.weight(1f))

                // Clicking empties the shared code but leaves the flag alone, so the submission
                // effect does not run again.
                Text(
                    text = stringResource(id = R.string.remove_code),
                    color = RETheme.colors.colorPrimary,
                    style = RETheme.typography.link2,
                    modifier =
                        Modifier
                            .padding(
                                top = 24.dp,
                                end = 16.dp,
                            )
                            .clickable { otpCodeIntroduced.value = "" },
                )
            }

            // The input shows the shared code and writes every edit back to it, so the caller sees
            // each change. The error state and supporting text are fixed off here.
            LantevexCodeInput(
                modifier =
                    Modifier
                        .padding(horizontal = 40.dp)
                        .align(Alignment.CenterHorizontally),
                value = otpCodeIntroduced.value,
                onCodeChange = { otpCodeIntroduced.value = it },
                isError = false,
                supportingText = "",
            )

            // Submits whatever the code holds, including an empty or partial one. No length check
            // happens here, unlike the effect.
            LantevexButtons.FilledLargeButton(
                text = stringResource(id = R.string.link_accounts_text),
                onClick = { onLinkAccountsClicked(otpCodeIntroduced.value, false) },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
            )

            Text(
                text = stringResource(id = R.string.didnt_receive_code),
                style = RETheme.typography.body1,
                modifier =
                    Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 24.dp,
                    ),
            )

            // Requesting a new code is left entirely to the caller. The current code is not
            // cleared here.
            LantevexButtons.OutlinedLargeButton(
                onClick = onRequestNewCodeClicked,
                text = stringResource(id = R.string.request_new_code),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            )
        }
    }
}

/**
 * State is held with remember so it survives recomposition. Because "123456" has six characters,
 * the effect's first run calls the no-op lambda.
 */
@Composable
private fun PreviewLantevexLinkAccountsIntroduceCodeModal() {
    RETheme {
        LantevexLinkAccountsIntroduceCodeModal(
            bannerContent = {},
            onLinkAccountsClicked = { _, _ -> },
            onRequestNewCodeClicked = { },
            userEmail = "email@example.com",
            otpCodeIntroduced = remember { mutableStateOf("123456") },
            otpAutomaticallyIntroduced = remember { mutableStateOf(false) },
        )
    }
}
