/*
 * Renders a profile settings page as a vertical stack: a header band with an avatar, the given
 * user name and the email, then one row per entry in availableSettings. The composable holds no
 * state of its own. Its output depends only on its two string parameters and the shared
 * availableSettings list. Each row shows a localized title and a right arrow above a divider. No
 * click handling is attached to the rows here.
 */
package com.fenlelia.lantevex.profile.ui.components.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.profile.ui.models.availableSettings
import com.fenlelia.lantevex.ui.components.LantevexAvatar
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.profile.ui.components.R

@Composable
fun ProfileSettingsScreen(username: String, email: String) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the header Box gets the theme background colour, so the settings list below draws
        // over whatever background the parent provides.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(RETheme.colors.colorBackground),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Avatar shows the first letter of the user name, or "?" when it is empty
                LantevexAvatar(text = username.firstOrNull()?.toString() ?: "?")
                // The 16.dp start padding spaces the text from the avatar. Centring this column
                // vertically keeps the two lines level with the avatar, even though the Row itself
                // aligns its children to Top.
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = username,
                        color = RETheme.colors.colorOnSurface,
                        style = RETheme.typography.subhead,
                    )

                    // The 4.dp top padding separates the email from the name, and the email uses
                    // the body style against the name's subhead.
                    Text(
                        text = email,
                        modifier = Modifier
                            .padding(top = 4.dp),
                        color = RETheme.colors.colorOnSurface,
                        style = RETheme.typography.body,
                    )
                }
            }
        }

        // The 24.dp bottom padding leaves space after the last row. This is a plain Column, not a
        // lazy list, so every setting is composed at once.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows follow list order, and an empty list leaves only the header visible.
            for (setting in availableSettings) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Title and arrow share one Box, aligned CenterStart and CenterEnd. Nothing
                    // reserves space for the arrow, so a title as wide as the row can overlap it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 16.dp),
                    ) {
                        // Each title is a string resource id, resolved for the current locale by
                        // stringResource.
                        Text(
                            text = stringResource(setting.title),
                            modifier = Modifier.align(Alignment.CenterStart),
                            color = RETheme.colors.colorOnSurface,
                            style = RETheme.typography.body,
                        )

                        // A null contentDescription marks the arrow as decorative for
                        // accessibility services.
                        Image(
                            painter = painterResource(R.drawable.arrow_right),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .size(24.dp),
                        )
                    }

                    // Every row, including the last, ends with a 1.dp divider in the outline
                    // colour.
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = RETheme.colors.colorOutline,
                    )
                }
            }
        }
    }
}

/**
 * The preview wraps the screen in RETheme, which supplies the colours and typography the screen
 * reads.
 */
@Preview(showBackground = false, showSystemUi = false)
@Composable
private fun ProfileSettingsScreenPreview() {
    RETheme {
        ProfileSettingsScreen("Alex", "user@mail.example")
    }
}
