/*
 * Shows a success screen after accounts are linked: a looping four-frame image, a title, a banner
 * naming the user's email and provider, a body text naming the provider, and a full-width accept
 * button. LantevexLinkAccountsSuccess loads the frames and hands them to AnimatedLinkAccounts,
 * which holds the only mutable state, the index of the frame on display. The caller's
 * onAcceptClicked goes straight to the button, so tapping it has no effect inside this screen.
 * PreviewLantevexLinkAccountsSuccess renders the screen with sample values.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.parseBold
import kotlinx.coroutines.delay

/**
 * Lays out the screen top to bottom in one column; userEmail and provider are used only as format
 * arguments to string resources.
 */
@Suppress("LongMethod")
@Composable
fun LantevexLinkAccountsSuccess(
    userEmail: String,
    provider: String,
    onAcceptClicked: () -> Unit
) {
    // The list order is the frame order of the animation, so reordering these entries changes the
    // sequence shown.
    val images = listOf(
        ImageVector.vectorResource(R.drawable.link_account_animation_step_1),
        ImageVector.vectorResource(R.drawable.link_account_animation_step_2),
        ImageVector.vectorResource(R.drawable.link_account_animation_step_3),
        ImageVector.vectorResource(R.drawable.link_account_animation_step_4)
    )

    RETheme {
        Column(
            modifier = Modifier
                .background(color = RETheme.colors.colorBackground)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the image is centred; the other children follow the column's start alignment.
            AnimatedLinkAccounts(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 24.dp, bottom = 32.dp),
                images = images
            )

            Text(
                modifier = Modifier.padding(start = 16.dp, bottom = 24.dp),
                text = stringResource(id = R.string.linked_accounts_success_title),
                style = RETheme.typography.title3
            )

            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .background(
                        color = RETheme.colors.colorSuccessContainer,
                        shape = RoundedCornerShape(16.dp)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp)
                        .size(24.dp),
                    painter = painterResource(id = R.drawable.ic_otp_sent_success),
                    contentDescription = null
                )

                // Email and provider fill the banner string's format arguments in that order, and
                // the formatted text is then passed through parseBold before display.
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = stringResource(
                        id = R.string.linked_accounts_success_banner,
                        userEmail,
                        provider
                    ).parseBold(),
                    color = RETheme.colors.colorOnSuccessContainer,
                    style = RETheme.typography.body2
                )
            }

            // The body string takes provider as its only format argument.
            Text(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 24.dp,
                    bottom = 32.dp
                ),
                text = stringResource(id = R.string.linked_accounts_success_body, provider),
                style = RETheme.typography.body1
            )

            LantevexButtons.FilledLargeButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                onClick = onAcceptClicked,
                text = stringResource(id = R.string.linked_accounts_success_button)
            )
        }
    }
}

/**
 * Requires a non-empty images list, since the first frame is read at index 0 and the index wraps
 * modulo the list size.
 */
@Composable
private fun AnimatedLinkAccounts(
    modifier: Modifier = Modifier,
    images: List<ImageVector>
) {
    // Remembered so the frame position survives recomposition instead of resetting to the first
    // frame.
    var currentIndex by remember { mutableIntStateOf(0) }
    // Cycles through the animation steps every 400 ms
    LaunchedEffect(Unit) {
        // The first frame stays visible for the full interval before the first advance.
        delay(400)
        while (true) {
            // With four images the index runs 0, 1, 2, 3, then wraps back to 0, so one full cycle
            // takes 1600 ms.
            currentIndex = (currentIndex + 1) % images.size
            delay(400)
        }
    }
    // Each index change triggers recomposition, which redraws this image with the new frame.
    Image(
        imageVector = images[currentIndex],
        contentDescription = null,
        modifier = modifier
    )
}

/**
 * Renders the screen inside LantevexThemePreview with a sample email, the provider "Google" and a
 * click handler that does nothing.
 */
@Composable
fun PreviewLantevexLinkAccountsSuccess() {
    LantevexThemePreview {
        LantevexLinkAccountsSuccess(
            userEmail = "user@mail.example",
            provider = "Google",
            onAcceptClicked = {}
        )
    }
}
