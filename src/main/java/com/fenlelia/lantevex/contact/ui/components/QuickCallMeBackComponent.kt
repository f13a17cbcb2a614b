/*
 * Shows a call-me-back form stacked in one column: an illustration, a title, a description, a
 * phone number field and two full-width buttons. The caller owns all the form state, so caller and
 * field work on the same values and any validation happens outside this component. Nothing here
 * checks the number; the two buttons only call the callbacks they are given.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.fields.TextInputComposeComponent

/**
 * Pass states the caller keeps with remember. The phoneNumber and showError objects go straight to
 * the field, but errorMessage is read through value here, so changing it recomposes this component
 * with the new label.
 */
@Composable
fun QuickCallMeBackComponent(
    modifier: Modifier = Modifier,
    phoneNumber: MutableState<String>,
    errorMessage: MutableState<String>,
    showError: MutableState<Boolean>,
    onOkClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    // Only the outer column uses the caller's modifier, so its padding or size is not applied
    // again to each child.
    Column(
        modifier = modifier,
    ) {
        // The row centres the fixed 215 by 100 dp image across the full width, inside 16 dp of
        // side padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(id = R.drawable.illustration_want_to_be_called),
                contentDescription = null,
                modifier = Modifier
                    .height(100.dp)
                    .width(215.dp),
            )
        }

        Text(
            modifier = Modifier
                .padding(top = 16.dp),
            text = stringResource(id = R.string.call_me_back_title),
            style = RETheme.typography.title3,
            color = RETheme.colors.colorOnBackground
        )

        Text(
            modifier = Modifier
                .padding(top = 16.dp),
            text = stringResource(id = R.string.quick_call_me_back_description),
            style = RETheme.typography.body,
            color = RETheme.colors.colorOnSurface
        )

        // KeyboardType.Phone only picks the soft keyboard layout and does not limit what text can
        // be typed or pasted.
        TextInputComposeComponent(
            input = phoneNumber,
            labelError = errorMessage.value,
            placeholder = stringResource(R.string.quick_call_me_back_placeholder),
            leadingIcon = painterResource(id = R.drawable.ic_icons_bold_phone_small),
            isError = showError,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone
            ),
        )
        // onOkClick gets no arguments, so the caller reads phoneNumber.value and sets showError or
        // errorMessage itself.
        LantevexButtons.FilledLargeButton(
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.call_me_back_ok_button),
            onClick = onOkClick,
        )
        // Cancel does not clear the phone number or error state, so the caller must reset them if
        // needed.
        LantevexButtons.FlatLargeButton(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.call_me_back_cancel_button),
            onClick = onCancelClick,
        )
    }
}
