/*
 * Renders the authentication wall as one top-aligned column: a centered illustration, an uppercase
 * caption, a headline, two bullet rows, the Google and Facebook buttons and a continue-with-email
 * button. The caller supplies the image, headline and bullet texts as resource ids, so the same
 * layout can serve different walls. Every button only forwards the press to the matching lambda.
 * The preview shows it with the favorites resources inside RETheme.
 */
package com.fenlelia.lantevex.account.ui.components.screens

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.account.ui.components.LantevexSocialLoginButtonsComposeContent
import com.fenlelia.lantevex.account.ui.components.R
import com.fenlelia.lantevex.account.ui.components.SocialLoginOption
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

@Composable
fun AuthenticationWall(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int,
    @StringRes headlineRes: Int,
    @StringRes firstBulletRes: Int,
    @StringRes secondBulletRes: Int,
    onLoginWithEmailPressed: () -> Unit,
    onSignInWithFacebookPressed: () -> Unit,
    onSignInWithGooglePressed: () -> Unit,
) {
    // The list is rebuilt on each recomposition, with Google placed before Facebook. Each option
    // wraps the caller's lambda, so a press is forwarded unchanged.
    val socials = mutableListOf(
        SocialLoginOption.Google { onSignInWithGooglePressed() },
        SocialLoginOption.Facebook { onSignInWithFacebookPressed() }
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier is applied here and again to the bullet texts and the email
        // button, so whatever it carries is repeated on each of them. A null contentDescription
        // leaves the image without an accessibility label.
        Image(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 32.dp, horizontal = 0.dp)
                .align(Alignment.CenterHorizontally)
                .height(200.dp),
            painter = painterResource(imageRes),
            contentDescription = null
        )
        // The caption is a fixed string from this module's resources. It is uppercased with
        // Kotlin's locale-invariant uppercase().
        Text(
            text = stringResource(R.string.login_or_register).uppercase(),
            color = RETheme.colors.colorOnSurfaceDim2,
            style = RETheme.typography.caption1,
        )
        Text(
            text = stringResource(headlineRes),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.headline,
        )
        Spacer(16.dp)
        // A bullet row places a bullet glyph 12 dp from the start, then the text after another 8
        // dp. Top alignment keeps the dot level with the first line when the text wraps.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                modifier = modifier.padding(start = 12.dp),
                text = "\u2022",
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body,
            )
            Text(
                modifier = modifier.padding(start = 8.dp),
                text = stringResource(firstBulletRes),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body,
            )
        }
        Spacer(12.dp)
        // The second bullet row uses the same layout as the first and sits 12 dp below it.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                modifier = modifier.padding(start = 12.dp),
                text = "\u2022",
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body,
            )
            Text(
                modifier = modifier.padding(start = 8.dp),
                text = stringResource(secondBulletRes),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body,
            )
        }
        Spacer(24.dp)
        // The social buttons receive the social_login_o string as their origin and use the
        // full-size chips, since isSmallChip is false.
        LantevexSocialLoginButtonsComposeContent(
            socialLoginOptions = socials,
            origin = stringResource(R.string.social_login_o),
            isSmallChip = false
        )
        // The email button fills the width, is 48 dp tall and keeps 24 dp below it. It is the only
        // action that does not go through the social options list.
        LantevexButtons.OutlinedSocialLargeButton(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .height(48.dp),
            text = stringResource(R.string.continue_with_email),
            borderColor = RETheme.colors.colorOnSurface,
            textColor = RETheme.colors.colorOnSurface,
            onClick = { onLoginWithEmailPressed() },
            socialLoginIconRes = R.drawable.ic_email_action_unread,
        )
    }
}

/**
 * Preview only: it renders the wall with the favorites image and texts and no-op callbacks, inside
 * RETheme, whose colors and typography the layout reads.
 */
@Composable
@Preview
@Suppress("MagicNumber")
fun AuthenticationWallPreview() {
    RETheme {
        AuthenticationWall(
            imageRes = R.drawable.image_onboarding_favorite,
            headlineRes = R.string.authentication_wall_favorites_title,
            firstBulletRes = R.string.authentication_wall_favorites_bullet_one,
            secondBulletRes = R.string.authentication_wall_favorites_bullet_two,
            onLoginWithEmailPressed = {},
            onSignInWithFacebookPressed = { },
            onSignInWithGooglePressed = {},
        )
    }
}
