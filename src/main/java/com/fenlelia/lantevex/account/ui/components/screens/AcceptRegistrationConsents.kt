/*
 * Shows the registration-completion consent screen: a title, two body paragraphs, a
 * legal-conditions checkbox and a continue button. Two remembered flags, acceptance and error
 * visibility, are handed to the checkbox as state objects. Tapping continue reports the acceptance
 * to the caller and, if it is unaccepted, reveals an error message below the checkbox.
 */
package com.fenlelia.lantevex.account.ui.components.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.account.ui.components.LegalConditionsCheckbox
import com.fenlelia.lantevex.account.ui.components.R
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

@Composable
fun AcceptRegistrationConsents(
    modifier: Modifier = Modifier,
    onContinueClicked: (Boolean) -> Unit,
    onLegalNoticeClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
) {
    // Holds whether the legal conditions are accepted; it starts false and is passed as a state
    // object so the checkbox can update it directly.
    val checkboxState = remember { mutableStateOf(false) }
    // This screen only ever sets the flag to true; the same state object also goes to the checkbox
    // as isErrorShown.
    val showError = remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(RETheme.colors.colorBackground)
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each child reuses the caller's modifier before adding its own padding, so whatever the
        // caller passed applies to every text, the checkbox and the button as well as the column.
        Text(
            modifier = modifier.padding(bottom = 8.dp),
            text = stringResource(id = R.string.complete_register),
            style = RETheme.typography.title3,
        )
        Text(
            modifier = modifier.padding(bottom = 8.dp),
            text = stringResource(id = R.string.complete_register_body_1),
            style = RETheme.typography.body,
        )
        Text(
            modifier = modifier.padding(bottom = 8.dp),
            text = stringResource(id = R.string.complete_register_body_2),
            style = RETheme.typography.body,
        )
        LegalConditionsCheckbox(
            legalConditionAccepted = checkboxState,
            onLegalNoticeClicked = { onLegalNoticeClicked() },
            onPrivacyPolicyClicked = { onPrivacyPolicyClicked() },
            isErrorShown = showError,
            modifier = modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth(),
        )
        // Reading showError.value here makes this block recompose when the button callback sets
        // it, which reveals the message.
        if (showError.value) {
            Text(
                modifier = modifier
                    .padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
                text = stringResource(id = R.string.must_accept_consent),
                style = RETheme.typography.smallSubhead,
                color = RETheme.colors.colorError,
            )
        }

        // The caller is notified on every tap with the current acceptance, false included, so
        // deciding whether to proceed is left to onContinueClicked.
        LantevexButtons.FilledLargeButton(
            modifier = modifier
                .fillMaxWidth(),
            text = stringResource(id = R.string.send_accept_consents_button),
            onClick = {
                onContinueClicked(checkboxState.value)
                // Show the consent error only when continuing without accepting
                if (!checkboxState.value) {
                    showError.value = true
                }
            },
        )
    }
}
