/*
 * Draws a rounded, outlined card that lists the user's name, email and optional phone in a column,
 * with an edit icon button at the right end. The card holds no state: it reads the `input` text of
 * each `uiModel` field on every recomposition. A tap only calls the caller's
 * `onUserInfoEditClick`, so any editing flow belongs to the caller.
 */
package com.fenlelia.lantevex.contactform.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.contactform.ui.components.model.UserInfoUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

/**
 * UI tests can find the edit button through this tag, so any test that looks it up by this exact
 * string depends on the value.
 */
const val TEST_TAG_CONTACT_FORM_EDITABLE_ICON = "TEST_TAG_CONTACT_FORM_EDITABLE_ICON"

@Composable
fun ContactFormUserInfoEditableHeader(uiModel: UserInfoUiModel, onUserInfoEditClick: () -> Unit) {
    // Modifier order matters here. The border is drawn first, then `clip` confines the background
    // fill to the 16.dp rounded shape. The horizontal padding comes last, so it sits inside the
    // filled area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(BorderStroke(1.dp, RETheme.colors.colorOutline), RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .background(RETheme.colors.colorInfoContainer)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // With `weight(1f)`, the text column takes all width left after the 16.dp spacer and the
        // icon button. Long text then stays in the column and never pushes the button off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = 12.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = uiModel.name.input,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.subhead,
            )
            Spacer(2.dp)

            Text(
                text = uiModel.email.input,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.small,
            )
            Spacer(2.dp)

            // The phone line is dropped only when its input is an empty string. Name and email are
            // always rendered, even when empty.
            if (uiModel.phone.input.isNotEmpty()) {
                Text(
                    text = uiModel.phone.input,
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.small,
                )
            }
            // This `Spacer` call runs whether or not the phone line was shown.
            Spacer(2.dp)
        }

        Spacer(16.dp)

        IconButton(
            onClick = onUserInfoEditClick,
            modifier = Modifier.testTag(TEST_TAG_CONTACT_FORM_EDITABLE_ICON),
            content = {
                Icon(
                    modifier = Modifier.size(20.dp),
                    imageVector = Icons.Outlined.Edit,
                    contentDescription = null,
                    tint = RETheme.colors.colorPrimary,
                )
            },
        )
    }
}
