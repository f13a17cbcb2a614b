/*
 * Shows a full-screen error page: a centred logo with a small warning badge at its upper right, a
 * title, two body paragraphs, a text button and a wide filled button. It holds no state. The only
 * things it reports back are the two callbacks passed in, which run when the user taps the
 * matching button.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.parseBold

/**
 * Stateless composable, so the caller decides what each tap leads to. Recomposition only redraws
 * the same layout from the resources.
 */
@Composable
fun LantevexFacebookEmailError(onOpenHelpClicked: () -> Unit, onAlternativeClicked: () -> Unit) {
    // The children read RETheme.colors and RETheme.typography, so they sit inside this RETheme
    // block.
    RETheme {
        Column(
            modifier = Modifier
                .background(RETheme.colors.colorBackground)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This inner column is only as wide as its widest child, the 64 dp logo, and is
            // centred on the screen. Aligning the badge to End therefore places it against the
            // logo's right edge.
            Column(modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .wrapContentWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // offset moves the badge without changing its layout size, so the column stays 64
                // dp wide. The badge starts at 40 dp and is shifted 24 dp to span 64 to 88 dp,
                // just outside the logo.
                Image(
                    painter = painterResource(id = R.drawable.facebook_icon_warning),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.End)
                        .offset(24.dp, 0.dp)
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_facebook_consents_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .size(64.dp)
                        .align(Alignment.CenterHorizontally)
                )
            }
            // Unlike the body paragraphs, the title has no end padding, so it can run to the
            // screen edge.
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 0.dp, bottom = 24.dp),
                text = stringResource(id = R.string.facebook_login_email_error_title),
                style = RETheme.typography.title3
            )
            // Both body paragraphs pass through parseBold, but the title does not. The second
            // paragraph leaves 24 dp below it instead of 16 dp, which separates the text from the
            // buttons.
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                text = stringResource(id = R.string.facebook_login_email_error_body_1).parseBold(),
                style = RETheme.typography.body1
            )
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
                text = stringResource(id = R.string.facebook_login_email_error_body_2).parseBold(),
                style = RETheme.typography.body1
            )
            TextButton(
                onClick = onOpenHelpClicked, content = {
                })
            // The button fills the width minus 16 dp on each side, matching the body text insets.
            LantevexButtons.FilledLargeButton(
                text = stringResource(id = R.string.facebook_login_email_error_alternative),
                onClick = onAlternativeClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 0.dp)
            )
        }
    }
}
