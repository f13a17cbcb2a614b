/*
 * Draws a rounded card that asks the user to confirm their email address. The card holds an
 * information icon with a warning-colored badge, a title, body text and a clickable
 * call-to-action. A remembered local flag ties the call-to-action's click handling to its color:
 * the first click fires onSendEmailClick and sets the flag, which blocks further callbacks and
 * switches the link to a dimmed color. The caller is never told that the banner has locked itself.
 * The preview renders the banner inside the preview theme with a no-op callback.
 */
package com.fenlelia.lantevex.preferences.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

@Composable
fun EmailValidationAccountBanner(
    onSendEmailClick: () -> Unit,
) {
    // The flag lives only in remember, not rememberSaveable. It therefore resets to false after a
    // configuration change or when the banner leaves composition, and the call-to-action can then
    // fire again.
    val (isEmailSent, setEmailSent) = remember { mutableStateOf(false) }
    RETheme {
        // Modifier order matters here. clip comes before background so the fill gets rounded
        // corners, and padding comes after background so the 16.dp inset is filled with the
        // background color.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(size = 8.dp))
                .background(RETheme.colors.colorBackground)
                .padding(all = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The Badge has no content and uses the same warning color for content and
                // container, so it shows as a plain dot over the 18.dp icon.
                BadgedBox(
                    badge = {
                        Badge(
                            contentColor = RETheme.colors.colorWarningContrast,
                            containerColor = RETheme.colors.colorWarningContrast,
                        )
                    },
                ) {
                    Icon(
                        modifier = Modifier.size(18.dp),
                        painter = painterResource(id = R.drawable.ic_information),
                        contentDescription = "",
                        tint = RETheme.colors.colorOnSurface,
                    )
                }
                Spacer(8.dp)
                Text(
                    text = stringResource(id = R.string.validate_email_banner_title),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.headline1,
                )
            }
            Spacer(12.dp)

            Text(
                text = stringResource(id = R.string.validate_email_banner_body),
                color = RETheme.colors.colorOnSurfaceDim2,
                style = RETheme.typography.body2,
            )
            Spacer(16.dp)
            Text(
                modifier = Modifier.clickable {
                    // The callback runs before the flag is set. Writing the state triggers a
                    // recomposition, after which later clicks do nothing and the color below
                    // changes to colorPrimaryDim3.
                    if (!isEmailSent) {
                        onSendEmailClick()
                        setEmailSent(true)
                    }
                },
                text = stringResource(id = R.string.validate_email_banner_cta),
                color = if (!isEmailSent) {
                    RETheme.colors.colorPrimary
                } else {
                    RETheme.colors.colorPrimaryDim3
                },
                style = RETheme.typography.link2,
            )
        }
    }
}

/**
 * Shows the banner in its initial state, with the link not yet clicked.
 */
@Composable
@Preview
fun EmailValidationAccountBannerPreview() {
    LantevexThemePreview(
        content = {
            EmailValidationAccountBanner(
                onSendEmailClick = {},
            )
        },
    )
}
