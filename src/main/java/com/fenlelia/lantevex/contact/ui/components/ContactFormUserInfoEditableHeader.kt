/*
 * Shows the signed-in contact details as a rounded, outlined card with an edit button, and
 * includes a themed preview with sample data. The Row fills the width. The text Column takes the
 * space the fixed gap and the icon leave over, so the button stays at the end. Name, email and
 * phone each appear only when non-empty, in that order. A tap on the icon calls the caller's
 * onUserInfoEditClick and nothing else, so the caller decides what editing means.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.contact.ui.components.model.ContactFormUserInfoEditableHeaderUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

/**
 * UI tests can look up the edit button by this tag, so changing the value breaks any test that
 * searches for the old one.
 */
const val TEST_TAG_EDITABLE_ICON = "CONTACT_FORM_EDITABLE_ICON"

@Composable
fun ContactFormUserInfoEditableHeader(
    modifier: Modifier = Modifier,
    uiModel: ContactFormUserInfoEditableHeaderUiModel,
    onUserInfoEditClick: () -> Unit,
) {
    // The border and the clip share one shape, so the background fill stays inside the same 16 dp
    // rounded outline the border draws.
    val shape = RoundedCornerShape(16.dp)
    // Modifier order matters here: the border is drawn, then clipping trims the background to the
    // shape, and the padding comes last so it insets only the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(
                BorderStroke(1.dp, RETheme.colors.colorOutline),
                shape,
            )
            .clip(shape)
            .background(RETheme.colors.colorInfoContainer)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the column whatever width is left after the 16 dp spacer and the icon,
        // so long text wraps instead of pushing the button out.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = 0.dp,
                    top = 12.dp,
                    end = 0.dp,
                    bottom = 10.dp,
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each field is skipped together with its spacer when empty; if all three are empty
            // the column holds only its 12 dp top and 10 dp bottom padding.
            if (uiModel.name.isNotEmpty()) {
                Text(
                    text = uiModel.name,
                    style = RETheme.typography.subhead,
                )
                // A spacer follows every shown line, including the last one, so the gap under the
                // final line is 2 dp plus the 10 dp bottom padding.
                Spacer(2.dp)
            }
            if (uiModel.email.isNotEmpty()) {
                Text(
                    text = uiModel.email,
                    style = RETheme.typography.small,
                )
                Spacer(2.dp)
            }
            if (uiModel.phone.isNotEmpty()) {
                Text(
                    text = uiModel.phone,
                    style = RETheme.typography.small,
                )
                Spacer(2.dp)
            }
        }
        Spacer(16.dp)
        // The click is wrapped in a new lambda that just forwards to the callback.
        IconButton(
            onClick = { onUserInfoEditClick() },
            modifier = Modifier.testTag(TEST_TAG_EDITABLE_ICON),
            content = {
                Icon(
                    imageVector = Icons.Outlined.Edit,
                    contentDescription = "Edit",
                    tint = RETheme.colors.colorOnSurface,
                )
            },
        )
    }
}

/**
 * This preview renders one card with all three fields filled, on the theme background.
 */
@Preview
@Composable
fun ContactFormUserInfoEditableHeaderPreview() {
    RETheme(
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(RETheme.colors.colorBackground),
            ) {
                ContactFormUserInfoEditableHeader(
                    uiModel = ContactFormUserInfoEditableHeaderUiModel(
                        name = "Test User",
                        email = "user@mail.example",
                        phone = "34600000000",
                    ),
                    onUserInfoEditClick = {},
                )
            }
        },
    )
}
