/*
 * Lays out the contact form's action buttons in a vertical column. A full-width filled send button
 * is always shown, and a flat call button can appear beneath it. Clicks go straight to the
 * caller's lambdas, so the component keeps no state of its own.
 */
package com.fenlelia.lantevex.contactform.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons

/**
 * UI tests use this tag to find the send button; the call button has no tag.
 */
internal const val TEST_TAG_CONTACT_FORM_SEND_CONTACT = "CONTACT_FORM_SEND_CONTACT"

@Composable
internal fun ContactFormButtons(
    modifier: Modifier,
    showCallButton: Boolean,
    onCallPhoneClick: () -> Unit,
    onSendContactClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LantevexButtons.FilledLargeButton(
            onClick = onSendContactClick,
            modifier = Modifier
                .fillMaxWidth()
                .testTag(TEST_TAG_CONTACT_FORM_SEND_CONTACT),
            icon = R.drawable.ic_email_action_unread,
            text = stringResource(R.string.contact_form_send_message_to_advertiser)
        )
        // The call button is composed only when showCallButton is true. When it is false nothing
        // takes its place, so the column holds just the send button, and the 8dp top padding goes
        // with the call button.
        if (showCallButton) {
            LantevexButtons.FlatLargeButton(
                onClick = onCallPhoneClick,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                icon = R.drawable.ic_icons_bold_phone_small,
                text = stringResource(R.string.contact_form_call_to_advertiser)
            )
        }
    }
}
