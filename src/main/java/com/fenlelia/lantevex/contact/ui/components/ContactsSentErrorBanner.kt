/*
 * Shows a top error banner when a contact message could not be sent. It puts a fixed title above
 * either the supplied error text or a generic description. The banner sits inside REAutoDismiss,
 * and both receive the same mutable visibility state, so they work from one shared flag.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.realestate.ui.components.REAutoDismiss

@Composable
fun ContactsSentErrorBanner(
    modifier: Modifier = Modifier,
    visible: MutableState<Boolean>,
    errorDescription: String? = null,
) {
    REAutoDismiss(visible) {
        RETheme {
            LantevexBanner(modifier = modifier, visible = visible, bannerType = BannerType.topError, content = {
                Text(
                    text = stringResource(id = R.string.contact_message_error_sent_title),
                    color = RETheme.colors.colorOnErrorContainer,
                    style = RETheme.typography.smallSubhead,
                )
                Spacer(size = 8.dp)

                // Falls back to the generic description when no error text is given
                Text(
                    text = errorDescription ?: stringResource(id = R.string.contact_message_error_sent_description),
                    color = RETheme.colors.colorOnErrorContainer,
                    style = RETheme.typography.small,
                )
            })
        }
    }
}
