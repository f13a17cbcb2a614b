/*
 * Draws a rounded invitation card with an avatar and two lines of text across the top and three
 * full-width outlined buttons below, for Google, Facebook and email, in that order. The function
 * holds no state, and each button only forwards its tap to the matching callback, so the caller
 * decides what each choice does. All colours and text styles from RETheme are read inside its
 * block.
 */
package com.fenlelia.lantevex.home.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

/**
 * The callbacks are declared email, Google, Facebook, but the buttons appear Google, Facebook,
 * email, so match them by name and not by position. The modifier is applied only to the outer
 * card.
 */
@Composable
fun LantevexIncludeSocialLoginHomeEntryPoint(
    onContinueWithEmailClicked: () -> Unit,
    onContinueWithGoogleClicked: () -> Unit,
    onContinueWithFacebookClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    RETheme {
        // The caller's modifier comes before the background, so any size or padding it sets
        // applies before the 16dp rounded fill. The card adds no padding of its own: the header
        // row and each button's padding supply all the inner spacing.
        Column(
            modifier = modifier
                .background(
                    color = RETheme.colors.colorPrimaryDim5,
                    shape = RoundedCornerShape(16.dp),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 16dp padding on every side also sets the gap above the first button, which is
            // why that button has no top padding. With wrapContentHeight, the row takes the height
            // of its taller child: the 64dp avatar or the text column.
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription marks the avatar as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = R.drawable.ic_avatar),
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                )
                // This Spacer is the project's theme helper and takes a size in dp.
                Spacer(size = 16.dp)
                // Arrangement.Center places the title and body in the vertical middle of the space
                // this column gets next to the avatar.
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(id = R.string.register_free_title),
                        style = RETheme.typography.subhead,
                    )
                    Spacer(size = 8.dp)
                    Text(
                        text = stringResource(id = R.string.register_entry_point_body),
                        style = RETheme.typography.small,
                    )
                }
            }
            // Top padding is 0 and bottom padding is 16dp, so every gap is 16dp: header to Google,
            // Google to Facebook, Facebook to email, and email to the card's bottom edge. The icon
            // colour is Color.Unspecified, unlike the email button, whose icon gets the dim text
            // colour.
            LantevexButtons.OutlinedSocialLargeButton(
                onClick = { onContinueWithGoogleClicked.invoke() },
                text = stringResource(id = R.string.social_login_google),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
                icon = R.drawable.ic_google,
                iconColor = Color.Unspecified,
                textColor = RETheme.colors.colorOnSurfaceDim2,
                border = BorderStroke(
                    width = 1.dp,
                    color = RETheme.colors.colorOnSurfaceDim2,
                ),
            )

            // Uses the same padding, text colour and border as the Google button, so a layout
            // change must be copied to all three buttons.
            LantevexButtons.OutlinedSocialLargeButton(
                onClick = { onContinueWithFacebookClicked.invoke() },
                text = stringResource(id = R.string.social_login_facebook),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
                icon = R.drawable.ic_facebook,
                iconColor = Color.Unspecified,
                textColor = RETheme.colors.colorOnSurfaceDim2,
                border = BorderStroke(
                    width = 1.dp,
                    color = RETheme.colors.colorOnSurfaceDim2,
                ),
            )
            // Only this button passes a real icon colour, so its icon takes the same colour as its
            // text and border.
            LantevexButtons.OutlinedSocialLargeButton(
                onClick = { onContinueWithEmailClicked.invoke() },
                text = stringResource(id = R.string.continue_with_email),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
                icon = R.drawable.ic_email_action_unread,
                iconColor = RETheme.colors.colorOnSurfaceDim2,
                textColor = RETheme.colors.colorOnSurfaceDim2,
                border = BorderStroke(
                    width = 1.dp,
                    color = RETheme.colors.colorOnSurfaceDim2,
                ),
            )
        }
    }
}
