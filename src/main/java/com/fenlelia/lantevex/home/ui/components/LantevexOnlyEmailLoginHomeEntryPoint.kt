/*
 * Renders a rounded card that invites the user to continue with email: an avatar beside a title
 * and body text, above a full-width outlined button. The composable holds no state. Its only
 * behavior is forwarding the button tap to onContinueWithEmailClicked, so the caller decides what
 * happens next. The text and the avatar come from resources, and the caller's modifier is applied
 * only to the outer card.
 */
package com.fenlelia.lantevex.home.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons

/**
 * The modifier parameter styles the outer card only, so the caller controls its size and
 * placement. Inner elements use fresh Modifier instances.
 */
@Composable
fun LantevexOnlyEmailLoginHomeEntryPoint(
    onContinueWithEmailClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The colors and typography below are read inside this LantevexTheme wrapper.
    LantevexTheme {
        // The rounded 16.dp shape clips the background color only. Child content is not clipped to
        // the corners.
        Column(
            modifier = modifier
                .background(
                    color = LantevexTheme.colors.colorPrimaryDim5,
                    shape = RoundedCornerShape(16.dp),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 16.dp padding on every side sets the card's inner inset. The button below reuses
            // the same start, end and bottom values so its edges line up with this row.
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // A null contentDescription marks the avatar as decorative for accessibility
                // services.
                Image(
                    painter = painterResource(R.drawable.ic_avatar),
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                )
                Spacer(16.dp)
                // Filling the row's height lets Arrangement.Center center the title and body
                // against the taller avatar.
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                ) {
                    Text(
                        text = stringResource(R.string.register_only_email_title),
                        style = LantevexTheme.typography.subhead,
                    )
                    Spacer(8.dp)
                    Text(
                        text = stringResource(R.string.register_entry_point_body),
                        style = LantevexTheme.typography.small,
                    )
                }
            }
            // The button has no top padding because the row's bottom padding already separates the
            // two.
            LantevexButtons.OutlinedMediumButton(
                onClick = { onContinueWithEmailClicked() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                text = stringResource(R.string.enter_or_register_in_lantevex),
            )
        }
    }
}
